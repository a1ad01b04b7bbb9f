package com.gardevex.mylib.ottoBusProvider;

/**
 * Event posted on {@link BusProvider}. The action code (also set and read as code or type) tells
 * receivers what happened; data (also called object) and content (also called tag or value) carry the payload.
 */
public class BusEvent {
    private int action;
    private Object data;
    private String content;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getCode() {
        return action;
    }

    public void setCode(int code) {
        this.action = code;
    }

    public int getType() {
        return action;
    }

    public void setType(int type) {
        this.action = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getObject() {
        return data;
    }

    public void setObject(Object object) {
        this.data = object;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent(int content) {
        this.content = String.valueOf(content);
    }

    /** The tag is another name of the content. */
    public String getTag() {
        return content;
    }

    public void setTag(String tag) {
        this.content = tag;
    }

    /** The message is another name of the content. */
    public String getMessage() {
        return content;
    }

    /** The value is another name of the content. */
    public String getValue() {
        return content;
    }

    public void setValue(String value) {
        this.content = value;
    }
}
