import com.syneren.database.oracle.DBHelper3;
import com.syneren.database.oracle.DBHelperManager;
import com.syneren.file.ConfigReader;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A caller of the library: stores its arguments (or two names of its own) through the pooled
 * helper of example/db.properties and reads them back.
 */
public class Example {

    public static void main(String[] args) {
        String properties = "example/db.properties";
        List<String> names = args.length > 0 ? Arrays.asList(args) : Arrays.asList("张三", "李四");
        DBHelper3 db = DBHelperManager.getDBHelper(properties);
        db.excute("create table if not exists person (id integer primary key, name text)");
        db.excute("delete from person");
        for (int i = 0; i < names.size(); i++) {
            db.excute("insert into person (id, name) values (?, ?)", i + 1, names.get(i));
        }
        for (Map<String, Object> row : db.select("select id, name from person order by id")) {
            System.out.println(row.get("id") + " " + row.get("name"));
        }
        System.out.println("url: " + ConfigReader.getConfig(properties, "url"));
    }
}
