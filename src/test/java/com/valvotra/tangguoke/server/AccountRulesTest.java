package com.valvotra.tangguoke.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valvotra.tangguoke.model.reqinfo.FensiInfo;
import com.valvotra.tangguoke.model.reqinfo.OrderInfo;
import com.valvotra.tangguoke.model.reqinfo.WeiQuanInfo;
import com.valvotra.tangguoke.model.reqinfo.YJJSMXInfo;
import com.valvotra.tangguoke.util.NetUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Session, withdrawals, favourites, orders and fans of the logged-in user. */
public class AccountRulesTest extends ServerTestCase {

    private static final String ORDERS = "http://www.api-server.example/web/orderInfo/mobile/list";
    private static final String FANS = "http://www.api-server.example/web/user/mobile/fans";

    @Test
    public void sessionCallsWithoutLoginAreRefusedWithEmptyData() {
        // Refused, and the callers that read data without looking at the code get it empty.
        assertEquals("", refused(call(net.userInfoSet())).getData().getPayee_account());
        assertTrue(refused(call(net.list())).getData().isEmpty());
        assertFalse(refused(call(net.exist("600101"))).getData().isExist());
        assertEquals("0.00", refused(call(net.userAccountOverView())).getData().getUsableAmount());
        assertEquals("", refused(call(net.shareInfo())).getData().getInvidingCode());
        assertNotNull(refused(call(net.invidingImages())).getData().getInvidingImages());
        assertTrue(refused(post(FANS, NetUtils.getPost("uid", "2", "param", "directFans", "userType", "0"), FensiInfo.class))
                .getData().getFans().isEmpty());
        refused(call(net.save("600101", "false")));
        refused(call(net.withdraw("1")));
        refused(post(ORDERS, NetUtils.getPost("tkStatus", "", "pageIndex", 1), OrderInfo.class));
    }

    @Test
    public void withdrawalIsRefusedAboveTheUsableBalance() {
        loginAs(DEMO_MOBILE, PASSWORD);
        String usable = call(net.userAccountOverView()).getData().getUsableAmount();
        assertTrue(new BigDecimal(usable).signum() > 0);
        String above = new BigDecimal(usable).add(new BigDecimal("0.01")).toPlainString();
        refused(call(net.withdraw(above)));
        assertEquals("200", call(net.withdraw(usable)).getCode());
        assertEquals("0.00", call(net.userAccountOverView()).getData().getUsableAmount());
        assertEquals(usable, new BigDecimal(call(net.withdrawList("1")).getData().get(0).getAmount()).toPlainString());
        refused(call(net.withdraw("0.01")));
        // Without a bound Alipay account nothing is paid out.
        assertEquals("200", login("13800000002", PASSWORD));
        refused(call(net.withdraw("0.01")));
    }

    @Test
    public void favouritesArePerUserAndTheFlagIsThePreviousState() {
        loginAs("13800000003", PASSWORD);
        assertEquals("200", call(net.save("600102", "false")).getCode());
        assertEquals("200", call(net.save("600103", "false")).getCode());
        assertTrue(call(net.exist("600102")).getData().isExist());
        assertEquals("600103", call(net.list()).getData().get(0).getNum_iid());
        assertEquals("200", call(net.save("600102", "true")).getCode());
        assertFalse(call(net.exist("600102")).getData().isExist());
        assertEquals(1, call(net.list()).getData().size());
        assertEquals("200", login("13800000004", PASSWORD));
        assertTrue(call(net.list()).getData().isEmpty());
    }

    @Test
    public void ordersAreFilteredByStatusAndMonthAndPaged() {
        loginAs("13800000007", PASSWORD);
        String refund = server.addOrder("13800000007", "600101", "23", 99, 5, 0, 0);
        String paid = server.addOrder("13800000007", "600102", "12", 50, 3, 40, null);
        String month = YearMonth.now().toString(), earlier = YearMonth.from(LocalDate.now().minusDays(40)).toString();
        WeiQuanInfo rights = post(ORDERS, NetUtils.getPost("pageIndex", "1", "tkStatus", "23", "date", ""), WeiQuanInfo.class);
        assertEquals(1, rights.getData().size());
        assertEquals(refund, rights.getData().get(0).getTrade_id());
        assertEquals(paid, post(ORDERS, NetUtils.getPost("tkStatus", "12", "pageIndex", 1, "date", earlier), OrderInfo.class)
                .getData().get(0).getTrade_id());
        refused(post(ORDERS, NetUtils.getPost("tkStatus", "12", "pageIndex", 1, "date", month), OrderInfo.class));
        assertEquals(2, post(ORDERS, NetUtils.getPost("tkStatus", "", "pageIndex", 1, "date", null), OrderInfo.class).getData().size());
        // The settled commissions end with an empty "200" page instead.
        server.addOrder("13800000007", "600103", "3", 20, 2, 10, 5);
        for (int page = 1; page <= 2; page++) {
            YJJSMXInfo settled = post("http://www.api-server.example/web/orderInfo/mobile/settledList",
                    NetUtils.getPost("pageIndex", "" + page, "date", ""), YJJSMXInfo.class);
            assertEquals("200", settled.getCode());
            assertEquals(page == 1, !settled.getData().isEmpty());
        }
    }

    @Test
    public void fansComeFromTheInvitationTree() {
        loginAs(DEMO_MOBILE, PASSWORD);
        FensiInfo.DataBean direct = call(net.fans("directFans", "0")).getData();
        FensiInfo.DataBean indirect = call(net.fans("indirectFans", "0")).getData();
        FensiInfo.DataBean all = call(net.fans("allFans", "0")).getData();
        assertEquals(direct.getFans().size() + indirect.getFans().size(), all.getFans().size());
        assertEquals(all.getFans().size(), Integer.parseInt(all.getNormalTotal()) + Integer.parseInt(all.getSuperTotal()));
        List<FensiInfo.DataBean.FansBean> supers = call(net.fans("allFans", "1")).getData().getFans();
        assertFalse(supers.isEmpty());
        for (FensiInfo.DataBean.FansBean f : supers) assertEquals(1, f.getUserType());
        // A fan's own fans may be seen by those above it only.
        FensiInfo.DataBean.FansBean fan = direct.getFans().get(0);
        Map<String, Object> params = NetUtils.getPost("uid", fan.getId(), "param", "directFans", "userType", "0");
        assertEquals(fan.getDirectFansCount(), "" + post(FANS, params, FensiInfo.class).getData().getFans().size());
        assertEquals("200", login("13800000007", PASSWORD));
        refused(post(FANS, params, FensiInfo.class));
    }
}
