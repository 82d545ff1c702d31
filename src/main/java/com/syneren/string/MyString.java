/*
 * Pools StringBuilders across two synchronized lists: getInstance moves one from unusedList to
 * usingList, or creates one when none is unused, and wraps it. toString hands back the text,
 * empties the builder and returns it to unusedList.
 */
package com.syneren.string;

import com.syneren.nulldeal.IsNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MyString {

    private static final List<StringBuilder> usingList = Collections.synchronizedList(new ArrayList<StringBuilder>());
    private static final List<StringBuilder> unusedList = Collections.synchronizedList(new ArrayList<StringBuilder>());
    private StringBuilder stringBuilder;
    private MyString(StringBuilder stringBuilder){
        this.stringBuilder = stringBuilder;
    }

    /**
     * 获取一个字符串工作者
     * @return
     */
    public synchronized static MyString getInstance(){
        StringBuilder stringBuilder = null;
        if(IsNull.isNotNull(unusedList)) {
            stringBuilder = unusedList.get(0);
            unusedList.remove(0);
            usingList.add(stringBuilder);
        } else
            usingList.add(stringBuilder = new StringBuilder());
        return new MyString(stringBuilder);
    }

    @Override
    public String toString() {
        String result = stringBuilder.toString();
        stringBuilder.delete(0, stringBuilder.length());
        // return the builder to the pool of unused builders
        if (usingList.remove(stringBuilder))
            unusedList.add(stringBuilder);
        return result;
    }

    public static void main(String[] main) throws ParseException {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse("2018-03-26"));
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7; subtracting 1 and mapping 0 to 7 gives Monday=1
        // through Sunday=7.
        int day = (calendar.get(Calendar.DAY_OF_WEEK) - 1) % 7;
        day = day == 0 ? 7 : day;
    }

}
