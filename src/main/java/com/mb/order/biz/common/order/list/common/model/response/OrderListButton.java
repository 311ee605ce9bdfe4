package com.mb.order.biz.common.order.list.common.model.response;

/**
 * A fixed button of an order row (arrive, receipt, loading, code receipt): a row button with its
 * confirm dialog and the step the server goes back to after it.
 */
public class OrderListButton extends OrderListButtonData {
    public ExpandDlgData btDialogData;
    public Integer backOperation;

    public Integer getBackOperation() {
        return backOperation;
    }
}
