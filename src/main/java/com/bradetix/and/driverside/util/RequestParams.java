/*
 * Builds a JSON request body from this class's own String fields by reflection. The private
 * constructor, reached through getNewInstance, runs Reflect, which sets every declared String
 * field to the marker "NULL" through its setter. Callers then fill in values with the chained
 * setters. getJson walks the declared fields and emits only those whose value is non-null,
 * non-empty and not "NULL", so fields the caller never set are left out.
 */
package com.bradetix.and.driverside.util;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams  {


    /**
     * 获取JSONObject对象
     */
    public JSONObject getJson() {
        StringBuilder sb = new StringBuilder();

        JSONObject object = new JSONObject();
        sb.append("{");
        //获取属性数组
        Field[] fields = this.getClass().getDeclaredFields();

        for (Field f : fields) {
            if ("ourInstance".equals("" + f.getName()) ||
                    "CommonRequest".equals("" + f.getName()) ||
                    "serialVersionUID".equals("" + f.getName())
                    ) {
                continue;
            }

            f.setAccessible(true);
            Object s = null;
            try {
                s = f.get(this);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // A value set to "" or to the literal "NULL" is dropped the same way as an untouched
            // field.
            if (s != null && !TextUtils.isEmpty("" + s) && !"NULL".equals("" + s)) {
                // JSONObject.quote escapes the value, so a quote or backslash inside it stays valid JSON.
                sb.append("\"" + f.getName() + "\":" + JSONObject.quote("" + s) + ",");
            }
        }

        String json = sb.toString();
        // Drops the last character, which is normally the trailing comma:
        // "{\"type\":\"1\",\"uid\":\"7\"," becomes "{\"type\":\"1\",\"uid\":\"7\"}". When no field
        // qualifies it drops the "{" instead, leaving "}", which fails to parse, so the method
        // logs and returns the empty object.
        String str = json.substring(0, json.length() - 1);
        str += "}";
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("RequestParams","创建JSON异常");
        return object;
    }


    public static RequestParams getNewInstance(){
        return new RequestParams();
    }
    /**
     * 构造，在创建对象时构造所有为null对象
     */
    private RequestParams() {
        try {
            Reflect();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射
     *
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     * @throws InvocationTargetException
     */
    public void Reflect() throws NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // 取得本类的全部属性
        // 使用getDeclaredFields()可以取得本类的全部属性，并且不区分修饰符
        Field[] field = getClass().getDeclaredFields();

        // Every String field needs a public setter named "set" plus its capitalised name that
        // takes a String. Without one, NoSuchMethodException ends the loop, and the constructor
        // only prints it, so the remaining fields keep null.
        for (int j = 0; j < field.length; j++) { // 遍历所有属性
            String name = field[j].getName(); // 获取属性的名字

            String firstLetter = name.substring(0, 1).toUpperCase(); // 将属性的首字符大写，方便构造set方法
            String title = firstLetter + name.substring(1); // 首字母大写后的属性名
            String type = field[j].getGenericType().toString(); // 如果type是类类型，则前面包含"class "，后面跟类名

            // getGenericType().toString() gives "class java.lang.String" for a String field, so
            // only String fields get the marker.
            if (type.equals("class java.lang.String")) { // 如果type是String类型
                getClass().getDeclaredMethod("set" + title, String.class).invoke(this, "NULL");
            }
        }
    }


    /**
     * Each field name becomes a JSON key, so renaming a field changes the request body.
     */
    private String type;
    private String content;
    private String uid;

    public String getType() {
        return type;
    }

    public RequestParams setType(String type) {
        this.type = type;
        return this;
    }

    public String getContent() {
        return content;
    }

    public RequestParams setContent(String content) {
        this.content = content;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public RequestParams setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
