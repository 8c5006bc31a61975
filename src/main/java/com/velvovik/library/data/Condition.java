/*
 * Holds include and exclude filters, an order and a paging limit for a query, and turns them into
 * a JSON-style string with toJsonString. Each Include and Exclude value is pasted unquoted between
 * square brackets, so it must already be text that can sit inside a JSON array, such as the output
 * of the static add*Param helpers. Each helper joins a lower-cased ConditionType name, a comma and
 * the operand, giving a fragment like "eq",5.
 */
package com.velvovik.library.data;

import com.google.gson.Gson;

public class Condition {
    private Include mInclude;
    private Exclude mExclude;
    /**
     * Two-element array that Gson writes out as [0,1000] in toJsonString. setLimit stores the
     * caller's array reference as it is.
     */
    private int[] mLimit = {0, 1000};
    /**
     * Together with mOrderType, written as one "order" entry keyed by the lower-cased order type
     * with the lower-cased method as its value. With plain enum names, the defaults give
     * {"last_dateline":"decs"}.
     */
    private OrderMethod mOrderMethod = OrderMethod.DECS;
    private OrderType mOrderType = OrderType.LAST_DATELINE;

    public int[] getLimit() {
        return mLimit;
    }

    public void setLimit(int[] limit) {
        mLimit = limit;
    }

    public OrderType getOrderType() {
        return mOrderType;
    }

    public void setOrderType(OrderType orderType) {
        mOrderType = orderType;
    }

    public OrderMethod getOrderMethod() {
        return mOrderMethod;
    }

    public void setOrderMethod(OrderMethod orderType) {
        mOrderMethod = orderType;
    }

    public Include getInclude() {
        return mInclude;
    }

    public void setInclude(Include include) {
        mInclude = include;
    }

    public Exclude getExclude() {
        return mExclude;
    }

    public void setExclude(Exclude exclude) {
        mExclude = exclude;
    }

    /**
     * Each field holds a raw fragment, not a value. A null field is left out of the output
     * entirely.
     */
    public static class Include {
        private String Path;
        private String Keywords;
        private String Creator;
        private String Dateline;
        private String Filesize;

        public String getFilesize() {
            return Filesize;
        }

        public void setFilesize(String filesize) {
            Filesize = filesize;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String path) {
            Path = path;
        }

        public String getKeywords() {
            return Keywords;
        }

        public void setKeywords(String keywords) {
            Keywords = keywords;
        }

        public String getCreator() {
            return Creator;
        }

        public void setCreator(String creator) {
            Creator = creator;
        }

        public String getDateline() {
            return Dateline;
        }

        public void setDateline(String dateline) {
            Dateline = dateline;
        }
    }

    public static class Exclude {
        private String Creator;
        private String Modifier;
        private String Keywords;
        private String Extension;

        public String getCreator() {
            return Creator;
        }

        public void setCreator(String creator) {
            Creator = creator;
        }

        public String getModifier() {
            return Modifier;
        }

        public void setModifier(String modifier) {
            Modifier = modifier;
        }

        public String getKeywords() {
            return Keywords;
        }

        public void setKeywords(String keywords) {
            Keywords = keywords;
        }

        public String getExtension() {
            return Extension;
        }

        public void setExtension(String extension) {
            Extension = extension;
        }
    }

    /**
     * Appends the sections in a fixed order: include, exclude, order and limit. A null Include or
     * Exclude, or a null field inside one, adds nothing. Example: an Include whose Keywords is
     * addTextParam("x") adds "keywords":["text","x"], to the string.
     */
    public String toJsonString() {
        String str = "";
        if (mInclude != null) {
            str += "{\"include\":{";
            if (mInclude.Path != null) {
                str += "\"path\":[" + mInclude.Path + "],";
            }
            if (mInclude.Keywords != null) {
                str += "\"keywords\":[" + mInclude.Keywords + "],";
            }
            if (mInclude.Creator != null) {
                str += "\"creator\":[" + mInclude.Creator + "],";
            }
            if (mInclude.Dateline != null) {
                str += "\"dateline\":[" + mInclude.Dateline + "],";
            }
            if (mInclude.Filesize != null) {
                str += "\"filesize\":[" + mInclude.Filesize + "]";
            }
            // Closes the include object and adds the comma that separates it from the next
            // section.
            str += "},";
        }

        if (mExclude != null) {
            str += "\"exclude\":{";
            if (mExclude.Creator != null) {
                str += "\"creator\":[" + mExclude.Creator + "],";
            }
            if (mExclude.Keywords != null) {
                str += "\"modifier\":[" + mExclude.Keywords + "],";
            }
            if (mExclude.Modifier != null) {
                str += "\"modifier\":[" + mExclude.Modifier + "],";
            }
            if (mExclude.Extension != null) {
                str += "\"extension\":[" + mExclude.Extension + "]";
            }
            str += "},";
        }
        // The order and limit sections are always written, whatever filters are set.
        str += "\"order\":{\"" + mOrderType.toString().toLowerCase()
                + "\":\"" + mOrderMethod.toString().toLowerCase() + "\"},";
        Gson gson = new Gson();
        str += "\"limit\":" + gson.toJson(mLimit);
        str += "}";
        return str;
    }


    /**
     * Gson renders the numbers as a JSON array. For example, BETWEEN with {10, 20} gives
     * "between",[10,20].
     */
    private static String convert(ConditionType type, long[] arr) {
        Gson gson = new Gson();
        String result = "\"" + type.toString().toLowerCase() + "\"," + gson.toJson(arr);
        return result;
    }


    /**
     * Gson quotes and escapes each element. For example, IN with {"a","b"} gives "in",["a","b"].
     */
    private static String convert(ConditionType type, String[] arr) {
        Gson gson = new Gson();
        String result = "\"" + type.toString().toLowerCase() + "\"," + gson.toJson(arr);
        return result;
    }


    /**
     * TEXT, PREFIX and LIKE wrap the operand in double quotes exactly as given. EQ, GT, IT and the
     * other types insert it bare, because their callers pass decimal numbers. For example,
     * addLikeParam("ab") gives "like","ab", while addEqParam(5) gives "eq",5.
     */
    private static String convert(ConditionType type, String str) {
        String result = "";
        switch (type) {
            case TEXT:
            case PREFIX:
            case LIKE:
                result += "\"" + type.toString().toLowerCase() + "\",";
                result += "\"" + str.toString() + "\"";
                break;
            default:
                result += "\"" + type.toString().toLowerCase() + "\",";
                result += str.toString();
                break;
        }
        return result;

    }


    public static String addBetweenParam(long[] arr) {
        return convert(ConditionType.BETWEEN, arr);
    }

    /**
     * The long becomes its decimal text through string concatenation and then takes the unquoted
     * branch of convert.
     */
    public static String addEqParam(long param) {
        return convert(ConditionType.EQ, param + "");
    }

    /**
     * str must not be null, because toString() is called on it before convert.
     */
    public static String addLikeParam(String str) {
        return convert(ConditionType.LIKE, str.toString());
    }

    public static String addGtParam(long param) {
        return convert(ConditionType.GT, param + "");
    }

    public static String addInParam(long[] arr) {
        return convert(ConditionType.IN, arr);
    }

    public static String addInParam(String[] arr) {
        return convert(ConditionType.IN, arr);
    }

    public static String addItParam(long param) {
        return convert(ConditionType.IT, param + "");
    }

    public static String addTextParam(String str) {
        return convert(ConditionType.TEXT, str.toString());
    }

    public static String addPrefixParam(String str) {
        return convert(ConditionType.PREFIX, str.toString());
    }

    /**
     * Each constant's lower-cased name is the operator token written into a fragment.
     */
    private enum ConditionType {
        EQ, GT, IT, IN, BETWEEN, TEXT, LIKE, PREFIX
    }
}
