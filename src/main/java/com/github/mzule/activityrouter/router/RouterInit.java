package com.github.mzule.activityrouter.router;

/**
 * Runs the route table of each module listed in JiujiApplication's @RouterModules, once, on the
 * router's first use (Routers calls it).
 */
public final class RouterInit {
    public static void init() {
        RouterMapping_app.map();
        RouterMapping_cart.map();
        RouterMapping_product.map();
        RouterMapping_user.map();
        RouterMapping_order.map();
        // The order evaluation link: its type chooses the evaluation screen (OrderActivity.openEvaluation).
        Routers.map("https://m.store.example/member/comment", null, com.ch999.order.OrderActivity::openEvaluation, new ExtraTypes());
        RouterMapping_payment.map();
        RouterMapping_finance.map();
        RouterMapping_msgcenter.map();
        RouterMapping_news.map();
        RouterMapping_topic.map();
        RouterMapping_home.map();
        RouterMapping_live.map();
        RouterMapping_imjiuji.map();
        // The detect module has no routed screen, so no table.
    }
}
