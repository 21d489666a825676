/*
 * Turns link text into a NewsModel holding a numeric id, plus a type for query-style links. Each
 * static method builds a fresh model and tries regular expressions or string trimming. On a caught
 * parse failure it prints the trace and returns the model as filled so far.
 */
package com.sellania.tiin.utils;

import com.sellania.tiin.data.model.NewsModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class UtilWeb {
    /**
     * Needs type=digits&id=digits together after ? or &, and the greedy .+ makes the last such
     * pair win. For example, "a?type=3&id=42" gives type 3 and id 42.
     */
    public static NewsModel parserLinkURLNews(String content) {
        NewsModel item = new NewsModel();
        try {
            int type = 0;
            int id = 0;
            Matcher m = Pattern.compile(".+[\\?&]type=(?<type>[\\d]+)&id=(?<id>[\\d]+)", Pattern.DOTALL | Pattern.MULTILINE).matcher(content);
            if (m.find()) {
                type = Integer.parseInt(m.group(1));
                id = Integer.parseInt(m.group(2));

            }
            // Types 1 to 6 copy both values; any other, including 0 when nothing matched, sets
            // only id 0.
            switch (type) {
                case 1:
                    item.setId(id);
                    item.setType(type);
                    break;
                case 2:
                    item.setId(id);
                    item.setType(type);
                    break;
                case 3:
                    item.setId(id);
                    item.setType(type);
                    break;
                case 4:
                    item.setId(id);
                    item.setType(type);
                    break;
                case 5:
                    item.setId(id);
                    item.setType(type);

                    break;
                case 6:
                    item.setId(id);
                    item.setType(type);
                    break;
                default:
                    item.setId(0);
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return item;
    }

    /**
     * Tries an id= query after .html first, then a digit-led path piece before .html; for example,
     * "tiin.vn/a/555.html" gives 555.
     */
    public static NewsModel paserLinkURL(String content) {
        NewsModel item = new NewsModel();
        try {
            Pattern pattern = Pattern.compile(".*tiin\\.vn.*\\.html\\?id=(\\d*)");
            Matcher matcher = pattern.matcher(content);

            String id = null;
            // A bare "?id=" captures an empty string, which skips the second pattern and leaves
            // the vip check below to decide.
            if (matcher.find()) {
                id = matcher.group(1);
            } else {
                pattern = Pattern.compile(".*tiin\\.vn.*/(\\d.*).html");
                matcher = pattern.matcher(content);
                if (matcher.find()) {
                    id = matcher.group(1);
                }
            }

            // A captured id that isn't a whole number, such as "123-slug", leaves the id unset.
            if (id != null && !id.isEmpty()) {
                item.setId(Long.parseLong(id));
            } else {
                if (content.contains("http://vip.tiin.vn")) {
                    content = content.replace("http://vip.tiin.vn", "").replace("/", "");

                    item.setId(Long.parseLong(content));
                    return item;
                }
                item.setId(0);
            }
        } catch (PatternSyntaxException | NumberFormatException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * If the url is not a bare number, splits the ten characters before ".html" on / and -, and
     * needs more than four pieces. For example, "a-b-c-d-12.html" gives 12. Fewer than ten
     * characters there throw and leave id 0.
     */
    public static NewsModel paserLinkUrlFromNewsModel(String url) {
        NewsModel item = new NewsModel();
        item.setId(0);
        if (url.contains("http://vip.tiin.vn")) {
            url = url.replace("http://vip.tiin.vn", "").replace("/", "");
        }
        try {
            item.setId(Long.parseLong(url));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                int pos = url.indexOf(".html");
                if (pos != -1) {
                    String[] strs = url.substring(pos - 10, pos).split("/|-");
                    int length = strs.length;
                    if (length > 4) {
                        item.setId(Long.parseLong(strs[length - 1]));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return item;
    }
}
