package com.alvolio.waiter.interfaces;

/**
 * Add and delete each report success or failure by group position. A failure adds a FailType
 * telling which bound was hit.
 */
public interface IOnAddDelListener {
    /**
     * 增加失败回调
     *
     * @param groupPositon
     * @param failType
     */
    void onAddFailed(int groupPositon, FailType failType);

    /**
     * 增加成功回调
     *
     * @param groupPositon
     */
    void onAddSuccess(int groupPositon);

    /**
     * 删除失败回调
     *
     * @param groupPositon
     * @param failType
     */
    void onDelFaild(int groupPositon, FailType failType);

    /**
     * 删除成功回调
     *
     * @param groupPositon
     */
    void onDelSuccess(int groupPositon);

    public enum FailType {
        /**
         * 超过最大值，
         */
        COUNT_MAX,
        /**
         * 小于最小值
         */
        COUNT_MIN
    }
}
