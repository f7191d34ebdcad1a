package com.valvotra.tangguoke.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.valvotra.tangguoke.model.home.HomeInfo;
import com.valvotra.tangguoke.model.reqinfo.ReqCommon;
import com.valvotra.tangguoke.model.reqinfo.Xianshiqianggou;
import com.valvotra.tangguoke.model.reqinfo.ZhuTiShangPing;
import com.valvotra.tangguoke.util.NetUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.IntFunction;
import java.util.function.ToDoubleFunction;

import org.junit.Test;

/** Paging, sorting, search and hot keywords of the goods and collections. */
public class CatalogueRulesTest extends ServerTestCase {

    private static final String SEARCH = "http://www.shop.example/web/goods/mobile/search/attribute";

    /** Pages from 1 until a reply is not "200": every page before holds items, the end page an empty list. */
    private static <R extends ReqCommon> List<Object> walk(IntFunction<R> page, Function<R, List<?>> items) {
        List<Object> all = new ArrayList<>();
        for (int i = 1; ; i++) {
            assertTrue("no end", i < 50);
            R reply = page.apply(i);
            List<?> data = items.apply(reply);
            if (!reply.getCode().equals("200")) {
                assertTrue(i > 1 && data != null && data.isEmpty());
                return all;
            }
            assertFalse(data.isEmpty());
            all.addAll(data);
        }
    }

    @Test
    public void listsPastTheirLastPageAnswerANon200Code() {
        String collection = call(net.get("selectBrand")).getData().get(0).getId();
        // A collection's pages together hold the goods of its preview.
        int preview = call(net.get("selectBrand")).getData().get(0).getGoodsList().size();
        assertEquals(preview, walk(p -> call(net.bannerItem(collection, "" + p)), r -> r.getData().getGoodsList()).size());
        walk(p -> call(net.getJinXuan("selectBrand", "" + p)), r -> r.getData());
        walk(p -> call(net.list("Topic_Hot", "" + p)), r -> r.getData());
        walk(p -> post(SEARCH, NetUtils.getPost("keyword", "男", "page", p, "sort", ""), ZhuTiShangPing.class),
                r -> r.getData());
        // The flash sale counts its pages from 0 and sends its time slots with the first page only.
        List<Object> slots = new ArrayList<>();
        walk(p -> {
            Xianshiqianggou x = post("http://www.shop.example/web/goods/mobile/cids",
                    NetUtils.getPost("uid", null, "topic", "FLASH_SALE", "pageIndex", p - 1), Xianshiqianggou.class);
            slots.addAll(x.getData().getIndexs());
            return x;
        }, r -> r.getData().getData());
        assertFalse(slots.isEmpty());
        assertEquals(slots.size(), post("http://www.shop.example/web/goods/mobile/cids",
                NetUtils.getPost("topic", "FLASH_SALE", "pageIndex", 0), Xianshiqianggou.class).getData().getIndexs().size());
    }

    @Test
    public void goodsListEndsWithAShortPageAndKeepsToTheShop() {
        List<HomeInfo> all = new ArrayList<>();
        for (int p = 1; ; p++) {
            List<HomeInfo> page = call(net.goodsList("", "", "" + p, "10")).getData();
            all.addAll(page);
            if (page.size() < 10) break;
        }
        Set<String> ids = new HashSet<>();
        for (HomeInfo g : all) assertTrue(ids.add(g.getNum_iid()));
        String shop = all.get(0).getSeller_id();
        List<HomeInfo> same = call(net.goodsList("", shop, "1", "10")).getData();
        assertTrue(same.size() > 0 && same.size() < all.size());
        for (HomeInfo g : same) assertEquals(shop, g.getSeller_id());
    }

    private static void assertOrdered(List<HomeInfo> list, ToDoubleFunction<HomeInfo> key, boolean descending) {
        assertTrue(list.size() > 1);
        for (int i = 1; i < list.size(); i++) {
            double a = key.applyAsDouble(list.get(i - 1)), b = key.applyAsDouble(list.get(i));
            assertTrue(list.get(i).getTitle(), descending ? a >= b : a <= b);
        }
    }

    @Test
    public void categoriesAndSearchAreSortedByTheGivenKey() {
        ToDoubleFunction<HomeInfo> price = g -> Double.parseDouble(g.getCoupon_after_price());
        List<HomeInfo> asc = new ArrayList<>();
        for (int p = 1; p <= 2; p++) asc.addAll(call(net.cids("", "DAILY_RECOMMEND", "" + p, "price_asc")).getData());
        assertOrdered(asc, price, false);
        assertOrdered(call(net.cids("", "DAILY_RECOMMEND", "1", "price_des")).getData(), price, true);
        assertOrdered(post(SEARCH, NetUtils.getPost("keyword", "男", "page", 1, "sort", "total_sales_des"), ZhuTiShangPing.class).getData(),
                g -> Double.parseDouble(g.getVolume()), true);
        // Coupon only: every result has a coupon.
        List<HomeInfo> coupons = post(SEARCH, NetUtils.getPost("keyword", "", "page", 1, "sort", "price_asc", "coupon", "1"),
                ZhuTiShangPing.class).getData();
        assertFalse(coupons.isEmpty());
        for (HomeInfo g : coupons) assertNotEquals("", g.getCoupon_info());
    }

    @Test
    public void hotKeywordsFollowTheSearches() {
        List<String> before = call(net.hotSearchKeyword()).getData();
        String last = before.get(before.size() - 1);
        for (int i = 0; i < 20; i++) {
            post(SEARCH, NetUtils.getPost("keyword", last, "page", 1, "sort", ""), ZhuTiShangPing.class);
            // Later pages of a search are not counted again.
            post(SEARCH, NetUtils.getPost("keyword", "新词", "page", 2, "sort", ""), ZhuTiShangPing.class);
        }
        List<String> after = call(net.hotSearchKeyword()).getData();
        assertEquals(last, after.get(0));
        assertFalse(after.contains("新词"));
    }
}
