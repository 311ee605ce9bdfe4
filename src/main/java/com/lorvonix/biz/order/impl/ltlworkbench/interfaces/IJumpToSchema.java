/*
 * Contract for opening a schema, tagged with one of three integer type codes, plus a params
 * string.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.interfaces;

public interface IJumpToSchema {
    int SCHEMA_TYPE_COMMON = 0;
    int SCHEMA_TYPE_ORDER_MANAGER = 1;
    int SCHEMA_TYPE_ORDER_ABNORMAL = 2;

    void jumpToSchema(String schema, int schemaType, String params);
}
