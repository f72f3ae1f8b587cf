package com.syvetor.drama.innerbuy

/**
 * 占位类
 */
class InnerBuyStub
