/*
 * Parses JSON with Gson set up with NullStringToEmptyAdapterFactory. The tests check how the beans
 * map alternate keys, keep decimal amounts, and fill defaults in place of nulls or missing fields.
 */
package cn.beldarix.baseframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.beldarix.baseframe.base.NullStringToEmptyAdapterFactory;
import cn.beldarix.baseframe.basebean.DataInfoBean;
import cn.beldarix.baseframe.basebean.PersonInfoBean;
import cn.beldarix.baseframe.bean.CaogaoEvent;
import cn.beldarix.baseframe.bean.OrderDetailInfoBean;
import cn.beldarix.baseframe.bean.YuedanOrderListInfoBean;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {
    /** The Gson set-up the app's clients use. */
    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();

    @Test
    public void alternateKeysFillTheSameFields() {
        // Every key here is an alternate name. question must land in title, videoHtml in content,
        // videoUrl in url, videoPhoto in photo and videoDuration in duration. goodsName and
        // goodUrl go to externalName and externalUrl, objectInfo to informationInfo and atList to
        // atInfo.
        DataInfoBean bean = gson.fromJson("{\"question\":\"为什么\",\"videoHtml\":\"c\",\"videoUrl\":\"u.mp4\","
                + "\"videoPhoto\":\"p.png\",\"videoDuration\":15,\"goodsName\":\"好物\",\"goodUrl\":\"g\","
                + "\"objectInfo\":{\"id\":5,\"title\":\"原文\"},\"atList\":[{\"userId\":9}],"
                + "\"userInfo\":{\"nickname\":\"阿明\",\"walletInfo\":{\"balanceX\":2.5}}}", DataInfoBean.class);
        assertEquals("为什么", bean.getTitle());
        assertEquals("c", bean.getContent());
        assertEquals("u.mp4", bean.getUrl());
        assertEquals("p.png", bean.getPhoto());
        assertEquals(15, bean.getDuration());
        assertEquals("好物", bean.getExternalName());
        assertEquals("g", bean.getExternalUrl());
        assertEquals(5, bean.getInformationInfo().getId());
        assertEquals("原文", bean.getInformationInfo().getTitle());
        assertEquals(9, bean.getAtInfo().get(0).getUserId());
        assertEquals("阿明", bean.getUserInfo().getNickname());
        // A delta of 0 asks for an exact match, which 2.5 allows since it is exact in binary.
        assertEquals(2.5, bean.getUserInfo().getWalletInfo().getBalanceX(), 0);
    }

    @Test
    public void anOrdersDiscountTotalKeepsItsFraction() {
        OrderDetailInfoBean order = gson.fromJson("{\"discountSum\":12.5,\"predictPrice\":20.5}", OrderDetailInfoBean.class);
        // 12.5 must come back whole, not cut to 12.
        assertEquals(12.5, order.getDiscountSum(), 0);
    }

    @Test
    public void nullsReadAsEmptyAndGettersNeverReturnNull() {
        // A null title reads as an empty string and a null praiseNum as "0". The missing pageNum
        // defaults to 2, the lists are empty, the nested objects exist and userInfo has userId 0.
        DataInfoBean bean = gson.fromJson("{\"title\":null,\"praiseNum\":null}", DataInfoBean.class);
        assertEquals("", bean.getTitle());
        assertEquals("0", bean.getPraiseNum());
        assertEquals(2, bean.getPageNum());
        assertTrue(bean.getCommentList().isEmpty());
        assertTrue(bean.getGoodsList().isEmpty());
        assertNotNull(bean.getInformationInfo());
        assertEquals(0, bean.getUserInfo().getUserId());
        assertNotNull(bean.getReplyUserInfo());
        // The nested shop objects exist even when the JSON has only userId.
        PersonInfoBean person = gson.fromJson("{\"userId\":3}", PersonInfoBean.class);
        assertEquals(0, person.getShopInfo().getId());
        assertEquals(0, person.getMinShopInfo().getIsAuthentication());
        assertNotNull(new CaogaoEvent().getBean());
        // An empty JSON object still yields non-null nested objects.
        YuedanOrderListInfoBean order = gson.fromJson("{}", YuedanOrderListInfoBean.class);
        assertNotNull(order.getShopInfo());
        assertNotNull(order.getOrderReceiverAddressInfo());
    }
}
