package com.alvolio.waiter.arouter;

/**
 * 所有路由跳转地址
 */
public interface RouterURLS {

    //ACTIVITY
    //启动页
    String ACTIVITY_SPLASH = "/splash/activity";
    //引导页
    String ACTIVITY_GUIDE = "/guide/activity";
    //开通堂食
    String ACTIVITY_OPEN_TABLE= "/open/table/activity";
    //注册
    String ACTIVITY_REGIST= "/regist/activity";
    //登录
    String ACTIVITY_LOGIN = "/login/activity";
    //设置
    String ACTIVITY_SETTING = "/setting/activity";
    //测试页
    String ACTIVITY_TEST = "/test/activity";
    //主页面
    String ACTIVITY_MAIN = "/main/activity";
    //网页
    String ACTIVITY_WEB = "/web/activity";
    //桌号设置
    String ACTIVITY_SELECT_TABLE = "/select_table/activity";
    //选择退菜原因
    String ACTIVITY_SELECT_BACK_DISH = "/select/back/dish/activity";
    //退菜页面
    String ACTIVITY_BACK_DISH = "/back/dish/activity";
    //营业详情
    String ACTIVITY_SHIFT = "/shift/activity";
    //开班营业
    String ACTIVITY_ADD_SHIFT = "/add/shift/activity";
    //商品列表
    String ACTIVITY_SELECT_DISH_LIST = "/select/dish/list/activity";
    //信息
    String ACTIVITY_PERSONAL_INFO = "/info/personal/activity";
    //系统信息
    String ACTIVITY_SYSTEM_INFO = "/info/system/activity";
    //找零
    String ACTIVITY_SETTLEMENT = "/settlement/activity";
    //会员信息
    String ACTIVITY_MEMBER_DETAIL = "/detail/member/activity";
    //会员列表
    String ACTIVITY_MEMBER_LSIT = "/list/member/activity";
    //新增会员
    String ACTIVITY_ADD_MEMBER = "/add/member/activity";
    //退餐标签
    String ACTIVITY_BACK_MONEY = "/money/back/activity";
    //退餐支付标签
    String ACTIVITY_BACK_MONEY_DETAIL = "/back/money/detail/activity";
    //退餐支付成功
    String ACTIVITY_BACK_MONEY_SUCCESS = "/success/money/back/activity";
    //积分管理
    String ACTIVITY_POINT_MGT = "/dish/point/activity";
    //添加积分
    String ACTIVITY_POINT_ADD = "/dish/add/point/activity";
    //积分菜品设置
    String ACTIVITY_POINT_DISH_SET= "/dish/add/point/dish/activity";
    //会员积分
    String ACTIVITY_MEMBER_SCORE_DETAIL = "/detail/score/member/activity";
    //充值详情
    String ACTIVITY_MEMBER_RECHARGE= "/recharge/member/activity";
    //充值成功
    String ACTIVITY_MEMBER_RECHARGE_SUCCESS= "/recharge/success/member/activity";
    //余额详情
    String ACTIVITY_MEMBER_BALANCE= "/balance/member/activity";
    //充值支付记录
    String ACTIVITY_MEMBER_PAY_RECORD= "/record/pay/member/activity";
    //现金支付
    String ACTIVITY_CASH_PAY= "/cash/pay/activity";
    //企业挂账
    String ACTIVITY_CREDIT= "/credit/activity";
    //企业挂账详情
    String ACTIVITY_CREDIT_DETAIL= "/credit/detail/activity";
    //挂账支付
    String ACTIVITY_CREDIT_PAY= "/credit/pay/activity";
    //挂账支付确认
    String ACTIVITY_CREDIT_PAY_CONFIRM= "/credit/pay/confirm/activity";
    //挂账支付成功
    String ACTIVITY_CREDIT_PAY_SUCCESS= "/credit/pay/success/activity";
    //挂账查询
    String ACTIVITY_CREDIT_SEARCH = "/credit/search/activity";
    //挂账记录
    String ACTIVITY_CREDIT_RECORD= "/credit/record/activity";
    //使用外部积分
    String ACTIVITY_INNER_POINT= "/inner/point/activity";
    //使用银行卡
    String ACTIVITY_CASH_POINT_ADD= "/add/cash/point/activity";
    //反结账
    String ACTIVITY_REJECT_MONEY = "/reject/money/activity";
    //反结账退餐标签
    String ACTIVITY_REJECT_BACK_MONEY = "/reject/back/money/activity";
    //反结账成功
    String ACTIVITY_REJECT_SUCCESS = "/reject/success/activity";
    //反结账
    String ACTIVITY_REJECT = "/reject/activity";
    //选择扫描方式
    String ACTIVITY_RECEIVE_TYPE= "/receive/type/activity";
    //扫码收货
    String ACTIVITY_SCAN_RECEIVE= "/scan/receive/activity";
    //确认扫码收货
    String ACTIVITY_SURE_SCAN_RECEIVE= "/sure/scan/receive/activity";
    //出纳及日进
    String ACTIVITY_CASH_AND_DAY_RECEIVE= "/cash/day/receive/activity";
    //日进历史
    String ACTIVITY_DAY_RECEIVE_HISTORY= "/history/day/receive/activity";
    //记录上下班
    String ACTIVITY_RECORD_SHIFT= "/record/shift/activity";
    //记录考勤
    String ACTIVITY_RECORD_ATTENDANCE= "/record/attendance/activity";
    //待处理工单
    String ACTIVITY_PENDING_ORDERS= "/pending/orders/activity";
    //历史工单
    String ACTIVITY_ORDER_LIST= "/order/list/activity";
    //完成工单
    String ACTIVITY_COMPLETE_ORDER= "/complete/order/activity";
    //地图
    String ACTIVITY_GOOGLE_MAP= "/google/map/activity";
    //蓝芽列表
    String ACTIVITY_BLUE_TOOTH_LIST= "/blue/tooth/activity";
    //语音播报
    String ACTIVITY_VOICE_BROADCAST= "/voice/broadcast/activity";
    //待处理评论
    String ACTIVITY_COMMENT_DETAIL= "/comment/detail/activity";
    //工单详情
    String ACTIVITY_ORDER_DETAIL= "/order/detail/activity";
    //关注桌子
    String ACTIVITY_ATTENTION_TABLE= "/attention_table/activity";
    //选择上齐原因
    String ACTIVITY_GIVING_DISH= "/giving/dish/activity";
    //取消上菜状态
    String ACTIVITY_CANCEL_ORDER= "/cancel/order/activity";
    //取消外卖状态
    String ACTIVITY_CANCEL_TAKEAWAY_ORDER= "/cancel/takeaway/order/activity";
    //选择打折页面
    String ACTIVITY_CHANGE_DISCOUNT= "/change/discount/activity";
    //选择菜品
    String ACTIVITY_SELECT_POINT= "/point/select/activity";
    //付款方式
    String ACTIVITY_RECEIVABLE_MONEY= "/receivable/money/activity";
    //收货
    String ACTIVITY_WALLET_MAIN= "/wallet/main/activity";
    //收货余额
    String ACTIVITY_WALLET_BALANCE= "/wallet/balance/activity";
    //收支
    String ACTIVITY_E_WALLET= "/ewallet/activity";
    //收货
    String ACTIVITY_WALLET_IN_MONEY= "/wallet/inmoney/activity";
    //付款
    String ACTIVITY_WALLET_OUT_MONEY= "/wallet/outmoney/activity";
    //搜索付款
    String ACTIVITY_WALLET_SEARCH= "/wallet/search/activity";
    //设置付款金额
    String ACTIVITY_SET_PAY_MONEY= "/set/pay/money/activity";

    //售卖券
    String ACTIVITY_MEMBER_CARD_RECEIVE= "/member/card/receive/activity";
    //我的发票
    String ACTIVITY_INVOICE_DETAIL= "/invoice/detail/activity";
    //反支持部门
    String ACTIVITY_SUPPORT_DEP= "/support/dep/activity";
    //活动详情
    String ACTIVITY_START_RUNNING= "/start/running/activity";
    //自助点菜
    String ACTIVITY_ZIXUAN= "/zixuan/activity";
    //固定搭配
    String ACTIVITY_GUDING= "/guding/activity";
    //拍照点菜
    String ACTIVITY_OCR_DISH_LIST= "/ocr/dishlist/activity";
    //图片放大
    String ACTIVITY_SCALE_IMAGE2= "/scale/image2/activity";
    //打折菜
    String ACTIVITY_DISCOUNT_DISH= "/discount/dish/activity";
    //搜索品尝
    String ACTIVITY_SEARCH_TAKE_AWAY= "/search/take/away/activity";
    //品尝详情
    String ACTIVITY_TAKE_AWAY_ORDER_DETAIL= "/take/away/order/detail/activity";
    //侧边点菜
    String ACTIVITY_EDIT_OTHER= "/edit/other/activity";
    //送菜
    String ACTIVITY_SHOP_CART= "/shop/cart/activity";
    //添加临时菜品
    String ACTIVITY_ADD_TEMP_DISH= "/add/temp/dish/activity";
    //添加挂账原因
    String ACTIVITY_ADD_CREDIT= "/add/credit/activity";
    //扫码点菜
    String ACTIVITY_SCAN_CODE= "/scancode/activity";
    //扫码点菜
    String ACTIVITY_SCAN_DISH= "/scan/dish/activity";
    //绑定桌子
    String ACTIVITY_BIND_TABLE_CODE= "/bind/table/code/activity";
    //点外面校验
    String ACTIVITY_CASH_BACK_MONEY= "/cash/back/money/activity";
    //人脸识别
    String ACTIVITY_FACE_DETECT= "/face/detect/activity";
    //人脸考勤
    String ACTIVITY_FACE_ATTENDANCE= "/face/attendance/activity";


    //FRAGMENT
    //主页面
    String FRAGMENT_HOME = "/home/fragment";
    //消息
    String FRAGMENT_MESSAGE = "/message/fragment";
    //菜单
    String FRAGMENT_MENU = "/menu/fragment";
    //工单
    String FRAGMENT_ORDER = "/order/fragment";
    //品尝
    String FRAGMENT_TAKEAWAY = "/takeaway/fragment";
    //品尝消息
    String FRAGMENT_TAKEAWAY_MESSAGE = "/message/takeaway/fragment";
    //我的
    String FRAGMENT_MYSELF = "/self/fragment";


}
