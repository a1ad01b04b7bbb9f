package com.ch999.topic.model.iterface;

/**
 * View of a submit or list request: isSucc gets the parsed result, isFail the message.
 */
public interface SubmitInterFace {
    void isSucc(Object o);

    void isFail(String msg);
}
