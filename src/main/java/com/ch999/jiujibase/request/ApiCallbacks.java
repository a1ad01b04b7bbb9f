package com.ch999.jiujibase.request;

public class ApiCallbacks {
    /**
     * Four result hooks. Each receives an untyped payload that the implementer must cast.
     */
    public interface ResultListener {
        void onResultO(Object data);

        void onResultU(Object data);

        void onResultG(Object data);

        void onResultV(Object data);
    }
}
