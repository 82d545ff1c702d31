/*
 * Single emptiness check: null, empty text, the text "null" and an empty collection all count as
 * absent.
 */
package com.syneren.nulldeal;

import java.util.Collection;

public class IsNull {

    /**
     * null、空字符串、文本"null"和空集合都视为空
     * @param object
     * @return
     */
    public static boolean isNotNull(Object object) {
        if (object == null || "".equals(object) || "null".equals(object))
            return false;
        // Any non-collection passes here, and a collection passes only when it holds an element.
        return !(object instanceof Collection) || !((Collection<?>) object).isEmpty();
    }
}
