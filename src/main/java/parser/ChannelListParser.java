/*
 * Turns a JSON array text into the list of its paytype integers, in array order.
 */
package parser;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pay ways of reply 208, a JSON array of {paytype, name}, into their way types
 * (33 WeChat pay, 32 Alipay).
 */
public class ChannelListParser {

    public static List<Integer> parse(String json) {
        List<Integer> types = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // getInt throws if an element lacks paytype. The catch then returns the types read
                // so far, so for example [{paytype:33},{name:"x"}] gives [33].
                types.add(array.getJSONObject(i).getInt("paytype"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return types;
    }
}
