/*
 * Lists the SDK's error kinds, each pairing a numeric code with a message, grouped by stage: init,
 * ad load parameters, strategy, adapter and network, and display. Callers use getMsg for
 * descriptions and getCodeString for the string codes that AdError2 takes. Messages ending in a
 * colon, such as UNKNOWN_ERROR, have detail appended by callers, as onAdResponse does with "
 * ad.adSlot = null!".
 */
package com.lantedex.constant;

public enum ErrorConstant {
    INIT_FAIL_CONFIG_ERROR(-1000, "init config not found or appId not found，please check your params!"),//先执行initConfig
    INIT_FAIL_APPID_ERROR(-1001, "AppId not found，please check your config!"),//初始化appid错误
    INIT_FAIL_CONTEXT_ERROR(-1002, "Context is null，please check your config!"),//初始化context为空
    INIT_ERROR(200304, "please init SDK!"),//没有执行init初始化操作

    INIT_CONFIG_NULL_ERROR(100502, "init config is null!"),//getInitResponse的返回null
    INIT_CONFIG_STATUS_ERROR(100501, "init config is error! please check your config"),//getInitResponse的状态不是正常的


    LOAD_PARAMS_CONTEXT_ERROR(200302, "context is null,please check your config!"),//加载广告的时候提交的context为空
    LOAD_PARAMS_SLOT_ERROR(200303, "slot is error,please check your config!"),//加载广告的时候提交的slot为null
    LOAD_PARAMS_SLOT_ADTYPE_ERROR(200305, "slot request ad type error"),
    LOAD_ADAPTER_ERROR(200306, "not found ad type adapter!"),
    ////策略错误信息
    STRATEGY_PARSE_ERROR(-3001, "strategy failed,please check your error code"),//策略返回的参数为null
    STRATEGY_EMPTY_ERROR(-3002, "strategy is null,please check your error code"),//策略返回的参数为0
    /**
     * CacheConfigManager uses the messages of STRATEGY_ERROR and STRATEGY_EMPTY_ERROR but pairs
     * them with its own string codes 300407 and 300408, not -3003 or -3002.
     */
    STRATEGY_ERROR(-3003, "strategy is error,please check your error code"),//策略返回的参数不为0

    STRATEGY_PARAMS_ERROR(300402, "strategy is error msg:"),//用户参数异常
    STRATEGY_NO_PARAMS_ERROR(300404, "strategy is error msg:"),//无可用参数异常
    STRATEGY_NO_ADN_ERROR(300401, "no useful adn!"),//没有找到可用的adn
    STRATEGY_UNKNOWN_ERROR(300411, "unknown error !"),//未知错误

    ////广初始化错误信息
    INIT_ADAPTER_NOT_FOUND(-4002, "not found useful init adapter! "),
    ADAPTER_COUNT_ISNONE(-4003, "adapter count is 0！"),
    CONTEXT_IS_WRONG(-4003, "context is null or not Activity"),
    ADN_FLOOR_TIMEOUT(-4004, "adn floor request time out"),//获取底价超时
    ADN_LOAD_FAIL(-4005, "adn load fail"),//调用广告源加载方法失败
    ADN_LOAD_CACHE_FAIL(-4006, "adn load cache fail"),//调用广告源加载并且缓存方法失败
    ADN_SHOW_FAIL(-4007, "adn show error"),//展示错误
    ADN_INIT_FAIL(-4008, "adn init fail"),//初始化失败
    ADN_VIDEO_FAIL(-4009, "adn video play fail!"),//视频播放失败
    ADN_RENDER_FAIL(-4010, "adn render fail!"),
    ADN_EXCEPTION_FAIL(-4011, "adn exception:"),//广告源异常
    ADN_APP_KEY_FAIL(-4012, "adn app key error:"),

    ADN_RENDER_TYPE_ERROR(400303, "adn render type not match:"),//渲染方式异常
    PREDIRECT_FAIL_NO_ADN(400301, "没有接入该广告源"),//没有初始化广告源
    ADAPTER_NOT_FOUND(400302, "没有找到对应的adapter"),
    ADN_CONFIG_ERROR(400304, "广告源appId或slotId为空"),//广告源appId或slotId为空

    ADN_MATERIAL_INVALID(500510, "素材审核不通过"),//素材审核不通过
    ADN_BIDDING_PRICE_INVALID(500511, "bidding广告底价过滤"),//bidding广告底价过滤
    ADN_NOT_READY_INVALID(500513, "adn is not ready!"),//广告未准备好

    TOTAL_TIME_OUT(600400, "总超时时间到！"),//在总超时时间内没加载完成广告
    TOTAL_REQUEST_FILA(600500, "没有广告填充！"),//对单次广告请求 都没有填充上，就会触这个
    TOTAL_REQUEST_PARAMS_FILA(600600, "参数校验失败,导致填充失败！"),
    TOTAL_REQUEST_CONFIG_FILA(600700, "获取配置失败,导致填充失败！"),

    SHOW_FAIL(600401, "广告展示失败！"),//展示失败的回调
    SHOW_TIMEOUT(600402, "展示超时！"),//展示失败的回调
    SHOW_ERROR(600404, "信息流展示失败！可能的原因：1.请检查广告源返回的渲染方式是否和使用的渲染方式匹配，2.是否已正确实现获取模板或自渲染的view"),//信息流展示失败，一般是场景id和渲染方式不匹配

    VIDEO_ERROR(600210, "视频播放失败！"),

    NETWORK_ERROR(-9001, "NetWork Error!"),//网络错误
    UNKNOWN_ERROR(-9999, "unknown error:");//未知错误

    private final int code;
    /**
     * Although msg is not final, only the constructor assigns it, so each constant keeps its
     * declared message.
     */
    private String msg;

    ErrorConstant(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * 获取错误码
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取错误码
     */
    public String getCodeString() {
        // Returns the code as a decimal string; INIT_CONFIG_STATUS_ERROR gives "100501", which
        // applyInitConfig passes to AdError2.
        return "" + code;
    }

    /**
     * 获取错误描述
     */
    public String getMsg() {
        return msg;
    }


}
