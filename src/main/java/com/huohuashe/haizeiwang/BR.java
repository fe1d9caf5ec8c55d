package com.huohuashe.haizeiwang;

/**
 * Ids of the data binding variables the app's layouts declare, in name order after _all, as the
 * data binding compiler numbers them. DataBinderMapper names them at the same index.
 */
public class BR {
    /**
     * _all is 0, the id for every variable at once; the others must stay distinct so setVariable
     * can tell them apart.
     */
    public static final int _all = 0;
    public static final int callback = 1;
    public static final int cancelText = 2;
    public static final int confirmText = 3;
    public static final int content = 4;
    public static final int feedback = 5;
    public static final int searchData = 6;
    public static final int title = 7;
}
