package com.ch999.jiujibase.data;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ProductPackageBeanTest {
    /** An old-format bundle (a main good and one more) converted twice, as the cart's spec list is shown again: the group lists the main good once. */
    @Test
    public void convertingTwiceListsTheMainGoodOnce() {
        ProductPackageBean old = JSON.parseObject("{\"id\":7,\"price\":\"199\",\"reducedPrice\":\"30\","
                + "\"mainGood\":{\"ppid\":1001,\"price\":100},\"goodsList\":[{\"ppid\":2001,\"price\":99}]}", ProductPackageBean.class);
        old.getBean();
        List<Integer> ppids = new ArrayList<>();
        for (ProductNewPackageBean.GoodsBean g : old.getBean().getGroupInfos().get(0).getGoods()) ppids.add(g.getPpid());
        assertEquals(List.of(1001, 2001), ppids);
    }
}
