/*
 * Declares the HTTP endpoints the cashier app calls on its backend, as a Retrofit interface that
 * BaseApi turns into one shared implementation with create. Each method is a form-encoded POST
 * whose entire body comes from the single string map the caller passes, and each returns an RxJava
 * Observable of BaseResponse wrapping the type the server's data is decoded into. Payload shapes
 * vary by endpoint: named beans, BaseList or BaseEntity wrappers around beans, plain maps or lists
 * of maps, Object, or a raw BaseResponse with no payload type.
 */
package com.dratavik.mcbcashier.api;

import com.dratavik.mcbcashier.base.http.BaseResponse;
import com.dratavik.mcbcashier.base.http.bean.BaseEntity;
import com.dratavik.mcbcashier.base.http.bean.BaseList;
import com.dratavik.mcbcashier.base.http.bean.OssBean;
import com.dratavik.mcbcashier.bean.BasketBean;
import com.dratavik.mcbcashier.bean.BatchBean;
import com.dratavik.mcbcashier.bean.BillerBean;
import com.dratavik.mcbcashier.bean.BuyerBean;
import com.dratavik.mcbcashier.bean.BuyerBean1;
import com.dratavik.mcbcashier.bean.BuyerEntity;
import com.dratavik.mcbcashier.bean.ClassfyBean;
import com.dratavik.mcbcashier.bean.CodeOrderContentBean;
import com.dratavik.mcbcashier.bean.CreateOrderBean;
import com.dratavik.mcbcashier.bean.CuKunBean;
import com.dratavik.mcbcashier.bean.DeliveryWorkerBean;
import com.dratavik.mcbcashier.bean.GoodsBean;
import com.dratavik.mcbcashier.bean.MessageBean;
import com.dratavik.mcbcashier.bean.OrderEntity;
import com.dratavik.mcbcashier.bean.OrderListBean;
import com.dratavik.mcbcashier.bean.OwnerBean;
import com.dratavik.mcbcashier.bean.ShopContentBean;
import com.dratavik.mcbcashier.bean.UnitBean;
import com.dratavik.mcbcashier.bean.UserBean;
import com.dratavik.mcbcashier.entity.PayCls;
import com.dratavik.mcbcashier.fragment.statisics.bean.FrameItem0Bean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment that URL carries. Retrofit rejects a field map holding a null key or null
 * value with an IllegalArgumentException when the request is built, so callers must leave nulls
 * out of mMap; an empty map sends an empty form body.
 */
public interface ApiService {

    /**
     * Payload is decoded as a flat map of strings, so callers read its fields by key rather than
     * through a bean; easyRegisterSeller and changePassword use the same shape.
     */
    @FormUrlEncoded
    @POST("/v2/pad/user/login")
    Observable<BaseResponse<Map<String, String>>> login(@FieldMap Map<String, String> mMap);

    /**
     * Payload is a BaseEntity wrapping UserBean, unlike the BaseList wrapper that list endpoints
     * such as searchBuyer use.
     */
    @FormUrlEncoded
    @POST("/v2/pad/user/getUserInfo")
    Observable<BaseResponse<BaseEntity<UserBean>>> getUserInfo(@FieldMap Map<String, String> mMap);

    /**
     * Declared with Object as the payload type, so the decoded data has no compile-time shape and
     * callers must check and cast it before use.
     */
    @FormUrlEncoded
    @POST("/v2/pad/user/getUserArrears")
    Observable<BaseResponse<Object>> getUserArrears(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/user/easyRegisterSeller")
    Observable<BaseResponse<Map<String, String>>> easyRegisterSeller(@FieldMap Map<String, String> mMap);


    /**
     * Returns BuyerBean1 items, a different bean from the BuyerBean used by the shopping-cart tab
     * endpoints, so results from the two cannot be passed to each other without conversion.
     */
    @FormUrlEncoded
    @POST("/v2/pad/user/searchBuyer")
    Observable<BaseResponse<BaseList<BuyerBean1>>> searchBuyer(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/user/changePassword")
    Observable<BaseResponse<Map<String, String>>> changePassword(@FieldMap Map<String, String> mMap);

    //=========================商品分类============================//

    @FormUrlEncoded
    @POST("/v2/pad/goods/getClsList")
    Observable<BaseResponse<BaseList<ClassfyBean>>> getClsList(@FieldMap Map<String, String> mMap);

    //=========================商品============================//

    @FormUrlEncoded
    @POST("/v2/pad/goods/getGoodsList")
    Observable<BaseResponse<BaseList<GoodsBean>>> getGoodsList(@FieldMap Map<String, String> mMap);


    /**
     * Yields the same BaseList of GoodsBean as getGoodsList, though it posts under the goodsBatch
     * path, so one result handler can serve both.
     */
    @FormUrlEncoded
    @POST("/v2/pad/goodsBatch/getGoodsListInBatch")
    Observable<BaseResponse<BaseList<GoodsBean>>> getGoodsListInBatch(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/goods/getGoodsInfo")
    Observable<BaseResponse<BaseEntity<GoodsBean>>> getGoodsInfo(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/goods/addOrUpdateGoods")
    Observable<BaseResponse<Object>> addOrUpdateGoods(@FieldMap Map<String, String> mMap);


    /**
     * Declared with a raw BaseResponse, so no payload type reaches the caller and any data it
     * reads must be cast; the other raw-typed methods below behave the same.
     */
    @FormUrlEncoded
    @POST("/v2/pad/goods/editBasketList")
    Observable<BaseResponse> editBasketList(@FieldMap Map<String, String> mMap);


    /**
     * Payload is a string-keyed map of Object values, so nested lists or numbers inside it come
     * back untyped and each caller must cast them to the shape it expects.
     */
    @FormUrlEncoded
    @POST("/v2/pad/goods_batch_cost/getGoodsBatchCostList")
    Observable<BaseResponse<Map<String, Object>>> getGoodsBatchCostList(@FieldMap Map<String, String> mMap);

    /**
     * Adding, updating and deleting batch costs return a raw BaseResponse, while the list call
     * above returns a map payload.
     */
    @FormUrlEncoded
    @POST("/v2/pad/goods_batch_cost/addOrUpdateGoodsBatchCost")
    Observable<BaseResponse> addOrUpdateGoodsBatchCost(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/goods_batch_cost/deleteGoodsBatchCost")
    Observable<BaseResponse> deleteGoodsBatchCost(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/goods/updateGoodsState")
    Observable<BaseResponse<Object>> updateGoodsState(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/goods/deleteGoods")
    Observable<BaseResponse<Object>> deleteGoods(@FieldMap Map<String, String> mMap);


    /**
     * Payload is a BaseList of BasketBean, the only typed basket result in this interface.
     */
    @FormUrlEncoded
    @POST("/v2/pad/config_basket/getConfigBasketList")
    Observable<BaseResponse<BaseList<BasketBean>>> getConfigBasketList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/skuOperation/skuOperation")
    Observable<BaseResponse> skuOperation(@FieldMap Map<String, String> mMap);


    //=========================购物车====================================//

    @FormUrlEncoded
    @POST("/v2/pad/shopCar/addGoodsToShopCar")
    Observable<BaseResponse<Object>> addGoodsToShopCar(@FieldMap Map<String, String> mMap);


    /**
     * Payload is a ShopContentBean placed directly in the response, without a BaseList or
     * BaseEntity wrapper.
     */
    @FormUrlEncoded
    @POST("/v2/pad/shopCar/getShopCarList")
    Observable<BaseResponse<ShopContentBean>> getShopCarList(@FieldMap Map<String, String> mMap);


    /**
     * Declared raw, unlike addGoodsToShopCar and deleteShopCar, which declare Object.
     */
    @FormUrlEncoded
    @POST("/v2/pad/shopCar/changeGoodsSort")
    Observable<BaseResponse> changeGoodsSort(@FieldMap Map<String, String> mMap);

    @FormUrlEncoded
    @POST("/v2/pad/shopCar/deleteShopCar")
    Observable<BaseResponse<Object>> deleteShopCar(@FieldMap Map<String, String> mMap);


    //===========================购物车卡片========================================//

    @FormUrlEncoded
    @POST("/v2/pad/shopCarTab/addShopCarTab")
    Observable<BaseResponse<Object>> addShopCarTab(@FieldMap Map<String, String> mMap);


    /**
     * Returns the buyer as a BaseEntity of BuyerBean, the same bean type that getShopCarTabList
     * lists.
     */
    @FormUrlEncoded
    @POST("/v2/pad/shopCarTab/changeTabUser")
    Observable<BaseResponse<BaseEntity<BuyerBean>>> changeTabUser(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/shopCarTab/deleteShopCarTab")
    Observable<BaseResponse<Object>> deleteShopCarTab(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/shopCarTab/getShopCarTabList")
    Observable<BaseResponse<BaseList<BuyerBean>>> getShopCarTabList(@FieldMap Map<String, String> mMap);

    @FormUrlEncoded
    @POST("/v2/pad/shopCarTab/setShopCarTabRemark")
    Observable<BaseResponse<Map<String, String>>> setShopCarTabRemark(@FieldMap Map<String, String> mMap);


    //============================商品销售========================================//

    @FormUrlEncoded
    @POST("/v2/pad/pad_order/preCreateOrder")
    Observable<BaseResponse<CreateOrderBean>> preCreateOrder(@FieldMap Map<String, String> mMap);


    /**
     * Returns the same CreateOrderBean type as preCreateOrder and createCodeOrder, so code that
     * reads one of these results can read the others.
     */
    @FormUrlEncoded
    @POST("/v2/pad/pad_order/createOrder")
    Observable<BaseResponse<CreateOrderBean>> createOrder(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/pad_order/getDeliveryUserList")
    Observable<BaseResponse<BaseList<DeliveryWorkerBean>>> getDeliveryUserList(@FieldMap Map<String, String> mMap);


    //==========================订单列表================================//
    @FormUrlEncoded
    @POST("/v2/pad/order/getOrderList")
    Observable<BaseResponse<OrderEntity>> getOrderList(@FieldMap Map<String, String> mMap);

    /**
     * Returns a single OrderListBean directly, while getOrderList returns an OrderEntity, so
     * detail and list results are handled through different types.
     */
    @FormUrlEncoded
    @POST("/v2/pad/order/getOrderDetails")
    Observable<BaseResponse<OrderListBean>> getOrderDetails(@FieldMap Map<String, String> mMap);

    @FormUrlEncoded
    @POST("/v2/pad/order/changeOrder")
    Observable<BaseResponse<Map<String, Object>>> changeOrder(@FieldMap Map<String, String> mMap);

    /**
     * Voiding, returning and sending an order each return a raw BaseResponse, with no payload type
     * for the caller to read.
     */
    @FormUrlEncoded
    @POST("/v2/pad/order/toVoidOrder")
    Observable<BaseResponse> toVoidOrder(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/order/returnOrder")
    Observable<BaseResponse> returnOrder(@FieldMap Map<String, String> mMap);

    @FormUrlEncoded
    @POST("/v2/pad/order/sendOrder")
    Observable<BaseResponse> sendOrder(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/order/addPrintCount")
    Observable<BaseResponse<Object>> addPrintCount(@FieldMap Map<String, String> mMap);


    //===========================买家===============================================//

    @FormUrlEncoded
    @POST("/v2/pad/buyer_center/getBuyerList")
    Observable<BaseResponse<BuyerEntity>> getBuyerList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/buyer_center/hiddenBuyer")
    Observable<BaseResponse<Map<String, Object>>> hiddenBuyer(@FieldMap Map<String, String> mMap);


    /**
     * Declared to return an OrderEntity, the same payload type as getOrderList and
     * getAllPadConfig, rather than a buyer bean.
     */
    @FormUrlEncoded
    @POST("/v2/pad/buyer_center/updateBuyerState")
    Observable<BaseResponse<OrderEntity>> updateBuyerState(@FieldMap Map<String, String> mMap);


    /**
     * Returns a single map of Object values rather than a buyer bean, so detail fields are read by
     * key and cast.
     */
    @FormUrlEncoded
    @POST("/v2/pad/buyer_center/getBuyerDetails")
    Observable<BaseResponse<Map<String, Object>>> getBuyerDetails(@FieldMap Map<String, String> mMap);


    /**
     * Payload is decoded straight into a List of maps, with no BaseList wrapper, so each element
     * is one untyped row keyed by field name.
     */
    @FormUrlEncoded
    @POST("/v2/pad/buyer_center/getBuyerRepaymentList")
    Observable<BaseResponse<List<Map<String, Object>>>> getBuyerRepaymentList(@FieldMap Map<String, String> mMap);


    /**
     * The method name differs from the path it posts to, addOrUpdateBuyer; search by the path when
     * matching it with server behavior.
     */
    @FormUrlEncoded
    @POST("/v2/pad/buyer_center/addOrUpdateBuyer")
    Observable<BaseResponse<Object>> addNewUser(@FieldMap Map<String, String> mMap);

    //==========================库存批次========================================//
    @FormUrlEncoded
    @POST("/v2/pad/goodsBatch/addBatch")
    Observable<BaseResponse<Map<String, String>>> addBatch(@FieldMap Map<String, String> mMap);

    /**
     * Shares the BaseList of BatchBean shape with getBatchList, so the same list handling fits
     * both.
     */
    @FormUrlEncoded
    @POST("/v2/pad/goodsBatch/getSaleBatchList")
    Observable<BaseResponse<BaseList<BatchBean>>> getSaleBatchList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/goodsBatch/batchNumExist")
    Observable<BaseResponse<Map<String, String>>> batchNumExist(@FieldMap Map<String, String> mMap);


    /**
     * getSaleDetails and getBatchDetailsById both return maps of Object values, not BatchBean, so
     * their fields are read by key.
     */
    @FormUrlEncoded
    @POST("/v2/pad/goodsBatch/getSaleDetails")
    Observable<BaseResponse<Map<String, Object>>> getSaleDetails(@FieldMap Map<String, String> mMap);

    @FormUrlEncoded
    @POST("/v2/pad/goodsBatch/getBatchDetailsById")
    Observable<BaseResponse<Map<String, Object>>> getBatchDetailsById(@FieldMap Map<String, String> mMap);

    @FormUrlEncoded
    @POST("/v2/pad/goodsBatch/getBatchList")
    Observable<BaseResponse<BaseList<BatchBean>>> getBatchList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/goodsBatch/updateBatchState")
    Observable<BaseResponse> updateBatchState(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/goodsBatch/updateBatchGoods")
    Observable<BaseResponse<Map<String, String>>> updateBatchGoods(@FieldMap Map<String, String> mMap);


    /**
     * Payload is a flat string map, the same shape as batchNumExist and updateBatchGoods.
     */
    @FormUrlEncoded
    @POST("/v2/pad/goodsBatch/getBatchNum")
    Observable<BaseResponse<Map<String, String>>> getBatchNum(@FieldMap Map<String, String> mMap);


    //=====================================货主==============================================//

    //货主列表
    @FormUrlEncoded
    @POST("/v2/pad/cargoOwner/getCargoOwnerList")
    Observable<BaseResponse<BaseList<OwnerBean>>> getCargoOwnerList(@FieldMap Map<String, String> mMap);

    //货主详情
    @FormUrlEncoded
    @POST("/v2/pad/cargoOwner/getCargoOwner")
    Observable<BaseResponse<BaseEntity<OwnerBean>>> getCargoOwner(@FieldMap Map<String, String> mMap);

    //货主更换状态
    @FormUrlEncoded
    @POST("/v2/pad/cargoOwner/changeCargoOwnerState")
    Observable<BaseResponse<Object>> changeCargoOwnerState(@FieldMap Map<String, String> mMap);

    //重置货主批次
    @FormUrlEncoded
    @POST("/v2/pad/cargoOwner/resetCargoOwnerBatchNumber")
    Observable<BaseResponse<Object>> resetCargoOwnerBatchNumber(@FieldMap Map<String, String> mMap);

    //添加货主
    @FormUrlEncoded
    @POST("/v2/pad/cargoOwner/addCargoOwner")
    Observable<BaseResponse<Object>> addCargoOwner(@FieldMap Map<String, String> mMap);

    //==========================散件==================================================//


    @FormUrlEncoded
    @POST("/v2/pad/goods/getGoodsInBatchList")
    Observable<BaseResponse<BaseList<CuKunBean>>> getGoodsInBatchList(@FieldMap Map<String, String> mMap);


    /**
     * Posts under the goodsBatch path although the listing call in this group,
     * getGoodsInBatchList, posts under goods.
     */
    @FormUrlEncoded
    @POST("/v2/pad/goodsBatch/updateGoodsInBatchState")
    Observable<BaseResponse<Object>> updateGoodsInBatchState(@FieldMap Map<String, String> mMap);


    //============================当班记录==========================================//

    //历史记录列表
    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getLastFiveOnDuty")
    Observable<BaseResponse<List<Map<String, Object>>>> getLastFiveOnDuty(@FieldMap Map<String, String> mMap);


    /**
     * Adding and deleting on-duty pay both return a raw BaseResponse, so neither exposes a typed
     * payload to the caller.
     */
    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/addOnDutyPay")
    Observable<BaseResponse> addOnDutyPay(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/deleteOnDutyPay")
    Observable<BaseResponse> deleteOnDutyPay(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getEditList")
    Observable<BaseResponse<Map<String, Object>>> getEditList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getOnDutyArrearsList")
    Observable<BaseResponse<Map<String, Object>>> getOnDutyArrearsList(@FieldMap Map<String, String> mMap);


    /**
     * Payload is a bare list of maps, like getOnDutyPayList and getHistoryStatistics, while the
     * arrears, refund and void lists around it come back as a single map.
     */
    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getOnDutyIncomeList")
    Observable<BaseResponse<List<Map<String, Object>>>> getOnDutyIncomeList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getOnDutyPayList")
    Observable<BaseResponse<List<Map<String, Object>>>> getOnDutyPayList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getRefundList")
    Observable<BaseResponse<Map<String, Object>>> getRefundList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getToVoidList")
    Observable<BaseResponse<Map<String, Object>>> getToVoidList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getSaleSelectDutySelectBatchStatistics")
    Observable<BaseResponse> getSaleSelectDutySelectBatchStatistics(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/handOver")
    Observable<BaseResponse> handOver(@FieldMap Map<String, String> mMap);


    /**
     * Payload is a single map, unlike the list-of-maps payload of getHistoryStatistics.
     */
    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getHistoryRepaymentList")
    Observable<BaseResponse<Map<String, Object>>> getHistoryRepaymentList(@FieldMap Map<String, String> mMap);


    /**
     * Posts to on_duty_user/getOrderList, a different path from getOrderList above, and reads the
     * result as a map rather than an OrderEntity; the method name drops the get prefix, so the two
     * do not clash.
     */
    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getOrderList")
    Observable<BaseResponse<Map<String, Object>>> orderList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getHistoryStatistics")
    Observable<BaseResponse<List<Map<String, Object>>>> getHistoryStatistics(@FieldMap Map<String, String> mMap);


    //========================================订货==========================================//


    @FormUrlEncoded
    @POST("/v2/pad/order_action/addRecord")
    Observable<BaseResponse<Map<String, Object>>> addRecord(@FieldMap Map<String, String> mMap);


    /**
     * Like addRecord, every order_action method here returns a map of Object values, so the record
     * contents must be read by key and cast.
     */
    @FormUrlEncoded
    @POST("/v2/pad/order_action/deleteRecord")
    Observable<BaseResponse<Map<String, Object>>> deleteRecord(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/order_action/getRecord")
    Observable<BaseResponse<Map<String, Object>>> getRecord(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/order_action/getRecordDetail")
    Observable<BaseResponse<Map<String, Object>>> getRecordDetail(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/shopUnit/addShopUnit")
    Observable<BaseResponse<Object>> addShopUnit(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/shopUnit/changeShopUnitState")
    Observable<BaseResponse<Object>> changeShopUnitState(@FieldMap Map<String, String> mMap);


    /**
     * Lists UnitBean items in a BaseList; addShopUnit and changeShopUnitState return Object, so
     * only this call yields typed units.
     */
    @FormUrlEncoded
    @POST("/v2/pad/shopUnit/getShopUnitList")
    Observable<BaseResponse<BaseList<UnitBean>>> getShopUnitList(@FieldMap Map<String, String> mMap);


    /**
     * Payload is a flat string map, unlike createCodeOrder, which returns a CreateOrderBean.
     */
    @FormUrlEncoded
    @POST("/v2/pad/code_order/codeOrderToShopCar")
    Observable<BaseResponse<Map<String, String>>> codeOrderToShopCar(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/code_order/createCodeOrder")
    Observable<BaseResponse<CreateOrderBean>> createCodeOrder(@FieldMap Map<String, String> mMap);


    /**
     * Payload is a BaseList whose items are untyped maps rather than beans, so each record's
     * fields are read by key.
     */
    @FormUrlEncoded
    @POST("/v2/pad/code_order/getCodeOrderRecordList")
    Observable<BaseResponse<BaseList<Map<String, Object>>>> getCodeOrderRecordList(@FieldMap Map<String, String> mMap);


    /**
     * Returns the same CodeOrderContentBean type as getSetPriceList, so both results pass through
     * one type.
     */
    @FormUrlEncoded
    @POST("/v2/pad/code_order/getCodeOrderList")
    Observable<BaseResponse<CodeOrderContentBean>> getCodeOrderList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/code_order/setPrice")
    Observable<BaseResponse> setPrice(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/code_order/getSetPriceList")
    Observable<BaseResponse<CodeOrderContentBean>> getSetPriceList(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/code_order/getAllInvoicingUser")
    Observable<BaseResponse<BaseList<BillerBean>>> getAllInvoicingUser(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/code_order/deleteCodeOrder")
    Observable<BaseResponse> deleteCodeOrder(@FieldMap Map<String, String> mMap);

    @FormUrlEncoded
    @POST(" /v2/pad/code_order/payCodeOrder01")
    Observable<BaseResponse<Map<String, Object>>> payCodeOrder01(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/code_order/payCodeOrder02")
    Observable<BaseResponse> payCodeOrder02(@FieldMap Map<String, String> mMap);


    //================================= 收款配置 =======================================//

    @FormUrlEncoded
    @POST("/v2/pad/pay_cls/getPayClsList")
    Observable<BaseResponse<BaseList<PayCls>>> getPayClsList2(@FieldMap Map<String, String> mMap);

    /**
     * Posts to the same path as deletePayCls, so the two methods send identical requests and
     * differ only in name.
     */
    @FormUrlEncoded
    @POST("/v2/pad/pay_cls/deletePayCls")
    Observable<BaseResponse> delPayCls(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/pay_cls/addPayCls")
    Observable<BaseResponse> addPayCls(@FieldMap Map<String, String> mMap);

    /**
     * Posts to the same path as getPayClsList2 but decodes each item as a map instead of a PayCls
     * bean.
     */
    @FormUrlEncoded
    @POST("/v2/pad/pay_cls/getPayClsList")
    Observable<BaseResponse<BaseList<Map<String, Object>>>> getPayClsList(@FieldMap Map<String, String> mMap);

    @FormUrlEncoded
    @POST("/v2/pad/pay_cls/deletePayCls")
    Observable<BaseResponse> deletePayCls(@FieldMap Map<String, String> mMap);


    /**
     * repayment01 returns a raw BaseResponse while repayment02 returns a map payload, so only the
     * second call gives the caller data to read.
     */
    @FormUrlEncoded
    @POST("/v2/pad/order/repayment01")
    Observable<BaseResponse> repayment01(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/order/repayment02")
    Observable<BaseResponse<Map<String, Object>>> repayment02(@FieldMap Map<String, String> mMap);


    /**
     * Sits outside the /v2/pad prefix, but the leading slash still resolves it against the same
     * host as every other call here.
     */
    @FormUrlEncoded
    @POST("/sms/sendSms")
    Observable<BaseResponse<Map<String, Object>>> sendSms(@FieldMap Map<String, String> mMap);


    @FormUrlEncoded
    @POST("/v2/pad/padConfig/getAllPadConfig")
    Observable<BaseResponse<OrderEntity>> getAllPadConfig(@FieldMap Map<String, String> mMap);


    /**
     * Also outside /v2/pad; the policy comes back as an OssBean placed directly in the response.
     */
    @FormUrlEncoded
    @POST("/file/getAliOssPolicy")
    Observable<BaseResponse<OssBean>> getAliOssPolicy(@FieldMap Map<String, String> mMap);

    @FormUrlEncoded
    @POST("/v2/pad/pad_message/getMessageList")
    Observable<BaseResponse<BaseList<MessageBean>>> getMessageList(@FieldMap Map<String, String> mMap);

    /**
     * Payload is a FrameItem0Bean placed directly in the response, without a list or entity
     * wrapper.
     */
    @FormUrlEncoded
    @POST("/v2/pad/on_duty_user/getStatistics")
    Observable<BaseResponse<FrameItem0Bean>> getStatistics(@FieldMap Map<String, String> mMap);
}
