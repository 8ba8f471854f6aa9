package com.dratavik.mcbcashier.base.http.bean;

/**
 * Data wrapper {"entity": {..}} for answers that carry one object.
 */
public class BaseEntity<T> {

    /**
     * Null when the answer has no "entity" key. Only Gson sets it.
     */
    private T entity;

    public T getEntity() {
        return entity;
    }
}
