package com.valbelor.app.search.model;

/**
 * Sort orders. The constant names are used as they stand, so renaming one changes every use of it.
 */
public   enum  SearchType{
     random,
     sailUp, //销量升序
     sailDown, //降序
     priceUp, //价格升序
     priceDown; //降序

}
