/*
 * Wraps remote service calls as plain methods, so callers never deal with the API service or the
 * subscription wiring directly. A method takes the request fields as a string map and gets the
 * service from BaseApi. It builds that endpoint's observable from the map and hands it to the
 * subscribe method inherited from BaseModel, along with the listener, the transformer and the two
 * boolean flags. The class holds no fields, so its methods share no state and can be called in any
 * order; any sequence that related requests need is up to the caller. Results reach the caller
 * only through the listener, because the methods return nothing.
 */
package com.dratavik.mcbcashier.model;

import android.content.Context;

import com.dratavik.mcbcashier.api.BaseApi;
import com.dratavik.mcbcashier.base.http.BaseModel;
import com.dratavik.mcbcashier.base.http.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.HashMap;

/**
 * T ties the transformer's input and output to one type. A transformer passed in can add steps to
 * a stream but cannot change what it emits. One instance can serve many requests, since no method
 * keeps anything between calls.
 */
public class CommonModel<T> extends BaseModel {
    //获取OSS远程配置
    public void getAliOssPolicy(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The argument order of subscribe differs from this method's own parameters: the listener
        // comes before the transformer. Every wrapper below that calls subscribe keeps this same
        // order.
        subscribe(context, BaseApi.getApiService().getAliOssPolicy(params), observer, observableTransformer, showLoading, cancelable);
    }

    //登陆
    public void login(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The params map goes to the service untouched. This method adds no fields and checks
        // none, so a null or empty map reaches the login call exactly as given.
        subscribe(context, BaseApi.getApiService().login(params), observer, observableTransformer, showLoading, cancelable);
    }

    // 快捷注册
    public void easyRegisterSeller(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Nothing in this class stores what a reply returns. Anything the registration reply
        // carries has to be kept by whoever owns the listener.
        subscribe(context, BaseApi.getApiService().easyRegisterSeller(params), observer, observableTransformer, showLoading, cancelable);
    }

    // 发送验证短信
    public void sendSms(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // There is no resend guard here. Each call builds a fresh observable and subscribes it, so
        // two quick calls start two separate subscriptions.
        subscribe(context, BaseApi.getApiService().sendSms(params), observer, observableTransformer, showLoading, cancelable);
    }

    // 修改密码
    public void changePassword(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The service is fetched from BaseApi on every call rather than held in a field, so this
        // request uses whatever BaseApi returns at call time.
        subscribe(context, BaseApi.getApiService().changePassword(params), observer, observableTransformer, showLoading, cancelable);
    }

    // 获取个人信息
    public void getUserInfo(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // showLoading and cancelable are only forwarded. Whether a progress indicator appears, and
        // whether it can be dismissed, is decided inside subscribe, not here.
        subscribe(context, BaseApi.getApiService().getUserInfo(params), observer, observableTransformer, showLoading, cancelable);
    }

    // 添加店铺单位
    public void addShopUnit(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Returns void, so the caller learns the outcome only through the ObserverResponseListener
        // handed to subscribe.
        subscribe(context, BaseApi.getApiService().addShopUnit(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取店铺单位列表
    public void getShopUnitList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Any filter keys this list needs must already be in params, because the wrapper builds no
        // fields of its own.
        subscribe(context, BaseApi.getApiService().getShopUnitList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //修改店铺单位状态
    public void changeShopUnitState(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // This only sends the state change and does not refresh the unit list. The caller must
        // request the list again to see the new state.
        subscribe(context, BaseApi.getApiService().changeShopUnitState(params), observer, observableTransformer, showLoading, cancelable);
    }

    //添加货主
    public void addCargoOwner(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The context is passed through to subscribe only; this method never reads it itself.
        subscribe(context, BaseApi.getApiService().addCargoOwner(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取货主列表
    public void getCargoOwnerList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The transformer is handed to subscribe rather than applied here, so whatever it does to
        // the stream happens inside BaseModel.
        subscribe(context, BaseApi.getApiService().getCargoOwnerList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取货主信息
    public void getCargoOwner(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Fetching a single owner depends on the caller putting that owner's identifying fields in
        // params. This method cannot choose an owner by itself.
        subscribe(context, BaseApi.getApiService().getCargoOwner(params), observer, observableTransformer, showLoading, cancelable);
    }

    //修改货主状态
    public void changeCargoOwnerState(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // No locally held owner data is updated after this call, so the listener has to react to
        // the reply.
        subscribe(context, BaseApi.getApiService().changeCargoOwnerState(params), observer, observableTransformer, showLoading, cancelable);
    }

    //重置货主批次号
    public void resetCargoOwnerBatchNumber(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Runs as its own request, with no link to the batch calls in this class. Any new batch
        // number is not computed here, and reaches the caller only through the listener.
        subscribe(context, BaseApi.getApiService().resetCargoOwnerBatchNumber(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取类别列表(列表)
    public void getClsList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Like the other list calls, every filter travels in the string map. Typed values must be
        // turned into strings before they are put in.
        subscribe(context, BaseApi.getApiService().getClsList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取筐配置列表
    public void getConfigBasketList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Reads basket settings only. An edit made through the next method is not shown until this
        // list is fetched again.
        subscribe(context, BaseApi.getApiService().getConfigBasketList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //编辑筐列表
    public void editBasketList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The whole edit travels in a HashMap of strings, so any list of baskets must be encoded
        // into string values before this call.
        subscribe(context, BaseApi.getApiService().editBasketList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //删除待接单界面订单
    public void deleteCodeOrder(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The deletion result arrives only through the listener. The wrapper keeps no record of
        // which order was removed.
        subscribe(context, BaseApi.getApiService().deleteCodeOrder(params), observer, observableTransformer, showLoading, cancelable);
    }

    //添加或者修改货品
    public void addOrUpdateGoods(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // One service method serves both adding and updating. This wrapper does not decide which,
        // so the difference must come from the params the caller builds.
        subscribe(context, BaseApi.getApiService().addOrUpdateGoods(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取货品列表
    public void getGoodsList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // An empty map is forwarded as it is; this method supplies no default fields.
        subscribe(context, BaseApi.getApiService().getGoodsList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //判断批次号是否存在
    public void batchNumExist(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The answer comes back asynchronously through the listener. Code that must know it before
        // adding a batch has to continue from the listener's callback, not from the line after
        // this call.
        subscribe(context, BaseApi.getApiService().batchNumExist(params), observer, observableTransformer, showLoading, cancelable);
    }

    //删除记录
    public void deleteRecord(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // No list is held here to remove the record from, so callers must refresh their own data
        // after a successful reply.
        subscribe(context, BaseApi.getApiService().deleteRecord(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取记录详情
    public void getRecordDetail(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Nothing caches a record. Each call builds a new observable from the service, even for
        // the same params.
        subscribe(context, BaseApi.getApiService().getRecordDetail(params), observer, observableTransformer, showLoading, cancelable);
    }

    //一个批次下的货品列表
    public void getGoodsInBatchList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Calls the service's getGoodsInBatchList. The similarly named getGoodsListInBatch wrapper
        // further down calls a different service method, so match the wrapper to the endpoint you
        // need.
        subscribe(context, BaseApi.getApiService().getGoodsInBatchList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取货品信息
    public void getGoodsInfo(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // showLoading is forwarded before cancelable. Both are booleans, so swapping them at a
        // call site would still compile but change behaviour.
        subscribe(context, BaseApi.getApiService().getGoodsInfo(params), observer, observableTransformer, showLoading, cancelable);
    }

    //修改货品状态
    public void updateGoodsState(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // No local goods list or cache is touched. Only the service sees the change carried in
        // params.
        subscribe(context, BaseApi.getApiService().updateGoodsState(params), observer, observableTransformer, showLoading, cancelable);
    }

    //删除货品
    public void deleteGoods(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Deleting and changing state are separate calls, and neither updates the other's data
        // here.
        subscribe(context, BaseApi.getApiService().deleteGoods(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取批次号
    public void getBatchNum(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The returned batch number reaches the caller only through the listener. Code that needs
        // it for addBatch must wait for that callback.
        subscribe(context, BaseApi.getApiService().getBatchNum(params), observer, observableTransformer, showLoading, cancelable);
    }

    //添加批次
    public void addBatch(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Independent of getBatchNum and batchNumExist. This class does not chain them, so any
        // check-then-add sequence is the caller's job.
        subscribe(context, BaseApi.getApiService().addBatch(params), observer, observableTransformer, showLoading, cancelable);
    }

    //修改批次下的货品
    public void updateBatchGoods(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Batch goods edits travel as string pairs, so quantities and prices must already be
        // formatted as strings in params.
        subscribe(context, BaseApi.getApiService().updateBatchGoods(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取批次列表
    public void getBatchList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // General batch list. Sale-only batches come from the separate service method used by the
        // next wrapper.
        subscribe(context, BaseApi.getApiService().getBatchList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //在售批次
    public void getSaleBatchList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Uses its own service method rather than filtering getBatchList here. Any selection of
        // batches on sale is not done in this class.
        subscribe(context, BaseApi.getApiService().getSaleBatchList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取批次下的货品列表
    public void getGoodsListInBatch(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Calls getGoodsListInBatch on the service. This is distinct from getGoodsInBatchList
        // above, even though the names differ only in word order.
        subscribe(context, BaseApi.getApiService().getGoodsListInBatch(params), observer, observableTransformer, showLoading, cancelable);
    }

    //修改批次下货品状态
    public void updateGoodsInBatchState(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Changes goods state within a batch, not the goods record itself. updateGoodsState above
        // goes to another service method.
        subscribe(context, BaseApi.getApiService().updateGoodsInBatchState(params), observer, observableTransformer, showLoading, cancelable);
    }

    //新建购物车标签
    public void addShopCarTab(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The new tab is only reported through the listener. Nothing here adds it to a tab list,
        // so the tab list must be reloaded or updated by the caller.
        subscribe(context, BaseApi.getApiService().addShopCarTab(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取购物车标签列表
    public void getShopCarTabList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Each call builds a new observable, so repeated calls fetch the tab list afresh rather
        // than reading a stored copy.
        subscribe(context, BaseApi.getApiService().getShopCarTabList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //删除购物车标签
    public void deleteShopCarTab(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Deleting a tab sends only what params holds. Items attached to the tab are not removed
        // by anything in this method.
        subscribe(context, BaseApi.getApiService().deleteShopCarTab(params), observer, observableTransformer, showLoading, cancelable);
    }

    //设置购物车标签备注
    public void setShopCarTabRemark(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The remark text goes through the string map as is, with no length or content checks in
        // this wrapper.
        subscribe(context, BaseApi.getApiService().setShopCarTabRemark(params), observer, observableTransformer, showLoading, cancelable);
    }

    //更换标签用户
    public void changeTabUser(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Moves a tab to another user purely through params. The user list is not consulted here.
        subscribe(context, BaseApi.getApiService().changeTabUser(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取用户欠款
    public void getUserArrears(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Arrears come back through the listener. The amount is not stored or summed anywhere in
        // this class.
        subscribe(context, BaseApi.getApiService().getUserArrears(params), observer, observableTransformer, showLoading, cancelable);
    }

    //增加用户
    public void addNewUser(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // A separate request from searchBuyer. A freshly added user appears in search results only
        // after the caller searches again.
        subscribe(context, BaseApi.getApiService().addNewUser(params), observer, observableTransformer, showLoading, cancelable);
    }

    //搜索用户
    public void searchBuyer(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The search term must be put into params by the caller. This wrapper does no trimming or
        // matching itself.
        subscribe(context, BaseApi.getApiService().searchBuyer(params), observer, observableTransformer, showLoading, cancelable);
    }

    //隐藏用户
    public void hiddenBuyer(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Hiding is a server request only. No local list of buyers is filtered by this call.
        subscribe(context, BaseApi.getApiService().hiddenBuyer(params), observer, observableTransformer, showLoading, cancelable);
    }

    //将商品添加到购物车
    public void addGoodsToShopCar(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Goods are added to the cart only as the service records them. The cart list is not
        // updated here and must be fetched again with getShopCarList.
        subscribe(context, BaseApi.getApiService().addGoodsToShopCar(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取购物车列表
    public void getShopCarList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Returns the cart as the service has it at call time. Nothing is merged with earlier
        // results in this class.
        subscribe(context, BaseApi.getApiService().getShopCarList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //删除购物车商品
    public void deleteShopCar(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Removes cart items through params only. Any cart view has to refresh from the listener's
        // reply.
        subscribe(context, BaseApi.getApiService().deleteShopCar(params), observer, observableTransformer, showLoading, cancelable);
    }

    //新建待接单订单
    public void createCodeOrder(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Creates the pending order with the service method createCodeOrder. Related calls such as
        // codeOrderToShopCar and payCodeOrder01 are separate wrappers with no ordering kept here.
        subscribe(context, BaseApi.getApiService().createCodeOrder(params), observer, observableTransformer, showLoading, cancelable);
    }

    //预创建订单
    public void preCreateOrder(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Separate from createOrder. If submission needs data from this reply, the caller must
        // start createOrder from this call's listener callback.
        subscribe(context, BaseApi.getApiService().preCreateOrder(params), observer, observableTransformer, showLoading, cancelable);
    }

    //提交订单
    public void createOrder(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // This class keeps no link to preCreateOrder, so any values from that reply have to be
        // copied into this call's params by the caller.
        subscribe(context, BaseApi.getApiService().createOrder(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取送达用户列表
    public void getDeliveryUserList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // A plain list request. Who counts as a delivery user is not decided in this wrapper.
        subscribe(context, BaseApi.getApiService().getDeliveryUserList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //待接单订单中的订单返回购物车
    public void codeOrderToShopCar(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Moves a pending order back to the cart on the service side. Neither list is refreshed
        // here.
        subscribe(context, BaseApi.getApiService().codeOrderToShopCar(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取消息列表
    public void getMessageList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Fetches messages through its own service method. Nothing here marks them read or keeps
        // them.
        subscribe(context, BaseApi.getApiService().getMessageList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取待接单列表
    public void getCodeOrderList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The pending list and its record list below are two different service methods, chosen by
        // which wrapper the caller uses.
        subscribe(context, BaseApi.getApiService().getCodeOrderList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //待接单记录
    public void getCodeOrderRecordList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Reads the pending-order records through getCodeOrderRecordList. Params decide any range
        // or filter.
        subscribe(context, BaseApi.getApiService().getCodeOrderRecordList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取所有开单用户
    public void getAllInvoicingUser(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // A list call with no local filtering. The map holds every condition sent.
        subscribe(context, BaseApi.getApiService().getAllInvoicingUser(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取用户列表
    public void getBuyerList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Buyer list from the service. Unlike searchBuyer, the name alone does not show whether a
        // search term is expected, so check the service before relying on one.
        subscribe(context, BaseApi.getApiService().getBuyerList(params), observer, observableTransformer, showLoading, cancelable);
    }

    // 获取用户详情
    public void getBuyerDetails(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The buyer's identifying fields must be in params. The wrapper adds none.
        subscribe(context, BaseApi.getApiService().getBuyerDetails(params), observer, observableTransformer, showLoading, cancelable);
    }

    //查看用户订单
    public void getOrderList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Calls getOrderList on the service. The next wrapper, orderList, calls a different
        // service method despite the near-identical name.
        subscribe(context, BaseApi.getApiService().getOrderList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取订单列表
    public void orderList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Calls the service's orderList, not getOrderList. Pick between the two by endpoint, not
        // by name.
        subscribe(context, BaseApi.getApiService().orderList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //修改用户状态
    public void updateBuyerState(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // A state change sent through params only. Any local buyer data must be refreshed after
        // the listener reports success.
        subscribe(context, BaseApi.getApiService().updateBuyerState(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取所有终端配置
    public void getAllPadConfig(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Terminal settings are returned through the listener. Nothing here stores or applies
        // them.
        subscribe(context, BaseApi.getApiService().getAllPadConfig(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取订单详情
    public void getOrderDetails(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Detail request for one order. Its key must be in params, since this method sets none.
        subscribe(context, BaseApi.getApiService().getOrderDetails(params), observer, observableTransformer, showLoading, cancelable);
    }

    //欠款用户
    public void getBuyerRepaymentList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Lists buyers with arrears through its own service method. It is independent of
        // getUserArrears above.
        subscribe(context, BaseApi.getApiService().getBuyerRepaymentList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取收款类别列表
    public void getPayClsList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // First of two pay-category list calls. This one uses getPayClsList on the service.
        subscribe(context, BaseApi.getApiService().getPayClsList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取收款类别列表（第二种）
    public void getPayClsList2(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Uses the distinct service method getPayClsList2. The two lists are never combined in
        // this class.
        subscribe(context, BaseApi.getApiService().getPayClsList2(params), observer, observableTransformer, showLoading, cancelable);
    }

    //删除收款类别
    public void deletePayCls(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Calls deletePayCls on the service. delPayCls further down calls another service method,
        // so the two are not interchangeable here.
        subscribe(context, BaseApi.getApiService().deletePayCls(params), observer, observableTransformer, showLoading, cancelable);
    }

    //修改批次状态
    public void updateBatchState(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Batch state is changed only on the service side. Batch lists fetched earlier are not
        // updated by this call.
        subscribe(context, BaseApi.getApiService().updateBatchState(params), observer, observableTransformer, showLoading, cancelable);
    }

    //新建收款类别
    public void addPayCls(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // A newly added category shows up only when a pay-category list is fetched again.
        subscribe(context, BaseApi.getApiService().addPayCls(params), observer, observableTransformer, showLoading, cancelable);
    }

    //新增当班收款
    public void addOnDutyPay(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Adds one on-duty payment. Totals shown elsewhere are not recalculated here.
        subscribe(context, BaseApi.getApiService().addOnDutyPay(params), observer, observableTransformer, showLoading, cancelable);
    }

    //统计
    public void getStatistics(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Statistics are built entirely from the service reply. Any date range must be placed in
        // params by the caller.
        subscribe(context, BaseApi.getApiService().getStatistics(params), observer, observableTransformer, showLoading, cancelable);
    }

    //历史统计
    public void getHistoryStatistics(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // History uses its own service method rather than reusing getStatistics with different
        // params.
        subscribe(context, BaseApi.getApiService().getHistoryStatistics(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取当班收款列表
    public void getOnDutyPayList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // On-duty payment list. It pairs with the income list below but is a separate request.
        subscribe(context, BaseApi.getApiService().getOnDutyPayList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取当班收入列表
    public void getOnDutyIncomeList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Income and payment lists are fetched independently, so they may be taken at different
        // moments.
        subscribe(context, BaseApi.getApiService().getOnDutyIncomeList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //交班
    public void handOver(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Handing over a shift is one request. Nothing here clears local duty data afterwards; the
        // listener's owner must do that.
        subscribe(context, BaseApi.getApiService().handOver(params), observer, observableTransformer, showLoading, cancelable);
    }

    //最近5次交班
    public void getLastFiveOnDuty(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // How many past shifts come back is set by the service reply, not limited or trimmed in
        // this method.
        subscribe(context, BaseApi.getApiService().getLastFiveOnDuty(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取当班欠款列表
    public void getOnDutyArrearsList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Lists arrears for the current duty through getOnDutyArrearsList, separate from the buyer
        // arrears calls above.
        subscribe(context, BaseApi.getApiService().getOnDutyArrearsList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //收款历史
    public void getHistoryRepaymentList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Repayment history is read through params filters only, with no local paging state kept.
        subscribe(context, BaseApi.getApiService().getHistoryRepaymentList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //作废列表
    public void getToVoidList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Voided orders list. Voiding itself goes through toVoidOrder further down.
        subscribe(context, BaseApi.getApiService().getToVoidList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取修改列表
    public void getEditList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Edited orders list. Editing itself is sent through changeOrder further down.
        subscribe(context, BaseApi.getApiService().getEditList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //删除货品进价信息
    public void deleteGoodsBatchCost(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Deletes cost data for goods. The cost list is not refreshed here, so call
        // getGoodsBatchCostList again.
        subscribe(context, BaseApi.getApiService().deleteGoodsBatchCost(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取货品的批次进价信息
    public void getGoodsBatchCostList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Reads batch costs for goods. The goods' key must be in params.
        subscribe(context, BaseApi.getApiService().getGoodsBatchCostList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //新增或者更新货品的批次进价信息
    public void addOrUpdateGoodsBatchCost(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // One endpoint both adds and updates cost data. Params from the caller decide which.
        subscribe(context, BaseApi.getApiService().addOrUpdateGoodsBatchCost(params), observer, observableTransformer, showLoading, cancelable);
    }

    //删除收款类别
    public void delPayCls(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Calls delPayCls on the service, not deletePayCls used by the earlier wrapper with the
        // same purpose comment.
        subscribe(context, BaseApi.getApiService().delPayCls(params), observer, observableTransformer, showLoading, cancelable);
    }

    //退单列表
    public void getRefundList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Refund list only. Returns themselves go through returnOrder below.
        subscribe(context, BaseApi.getApiService().getRefundList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //通过批次ID获取批次详情
    public void getBatchDetailsById(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The batch ID must be supplied in params. This method does not look it up.
        subscribe(context, BaseApi.getApiService().getBatchDetailsById(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取销售详情
    public void getSaleDetails(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Sale details come only through the listener, with no caching between calls.
        subscribe(context, BaseApi.getApiService().getSaleDetails(params), observer, observableTransformer, showLoading, cancelable);
    }

    //设置售价列表
    public void getSetPriceList(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Reads the list used for setting prices. Prices are written by setPrice further down.
        subscribe(context, BaseApi.getApiService().getSetPriceList(params), observer, observableTransformer, showLoading, cancelable);
    }

    //待接单付款接口1
    public void payCodeOrder01(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // First of two payment calls for pending orders. This class does not chain it to
        // payCodeOrder02, so the caller must start the second one from this listener if it depends
        // on this reply.
        subscribe(context, BaseApi.getApiService().payCodeOrder01(params), observer, observableTransformer, showLoading, cancelable);
    }

    //待接单付款接口2
    public void payCodeOrder02(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Second payment call. Any data it needs from payCodeOrder01's reply must be copied into
        // params by the caller.
        subscribe(context, BaseApi.getApiService().payCodeOrder02(params), observer, observableTransformer, showLoading, cancelable);
    }

    //退货、退单
    public void returnOrder(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Returns goods or a whole order through one service method. Which one is decided by
        // params.
        subscribe(context, BaseApi.getApiService().returnOrder(params), observer, observableTransformer, showLoading, cancelable);
    }

    //在售交班批次统计
    public void getSaleSelectDutySelectBatchStatistics(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Batch statistics for a selected duty. All selection keys travel in params.
        subscribe(context, BaseApi.getApiService().getSaleSelectDutySelectBatchStatistics(params), observer, observableTransformer, showLoading, cancelable);
    }

    //SKU操作
    public void skuOperation(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // A single service method handles the SKU operation. What it performs depends entirely on
        // the params passed.
        subscribe(context, BaseApi.getApiService().skuOperation(params), observer, observableTransformer, showLoading, cancelable);
    }

    //作废一个订单
    public void toVoidOrder(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Voids one order. The voided list from getToVoidList must be fetched again to show it.
        subscribe(context, BaseApi.getApiService().toVoidOrder(params), observer, observableTransformer, showLoading, cancelable);
    }

    //发送订单
    public void sendOrder(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Sends an order through sendOrder on the service. No retry is made here if it fails;
        // failure reaches the listener.
        subscribe(context, BaseApi.getApiService().sendOrder(params), observer, observableTransformer, showLoading, cancelable);
    }

    //欠款用户收款-1
    public void repayment01(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // First step of collecting from a buyer with arrears. This class keeps no state between it
        // and repayment02.
        subscribe(context, BaseApi.getApiService().repayment01(params), observer, observableTransformer, showLoading, cancelable);
    }

    //欠款用户收款-2
    public void repayment02(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Second repayment call. If it needs values from repayment01's reply, the caller must pass
        // them in params.
        subscribe(context, BaseApi.getApiService().repayment02(params), observer, observableTransformer, showLoading, cancelable);
    }

    //新建记录
    public void addRecord(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Creates a record. The record list is not updated here and has to be fetched again.
        subscribe(context, BaseApi.getApiService().addRecord(params), observer, observableTransformer, showLoading, cancelable);
    }

    //获取记录列表
    public void getRecord(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Record list read through getRecord on the service. Details come from getRecordDetail
        // above.
        subscribe(context, BaseApi.getApiService().getRecord(params), observer, observableTransformer, showLoading, cancelable);
    }

    //修改单据
    public void changeOrder(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Order edits travel as string pairs in params, so amounts must already be formatted
        // before this call.
        subscribe(context, BaseApi.getApiService().changeOrder(params), observer, observableTransformer, showLoading, cancelable);
    }

    //删除当班收款记录
    public void deleteOnDutyPay(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Removes an on-duty payment record. On-duty totals are not recalculated in this class.
        subscribe(context, BaseApi.getApiService().deleteOnDutyPay(params), observer, observableTransformer, showLoading, cancelable);
    }

    //设置货品售价
    public void setPrice(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // Prices go to the service as strings inside params. Any number formatting is the caller's
        // responsibility.
        subscribe(context, BaseApi.getApiService().setPrice(params), observer, observableTransformer, showLoading, cancelable);
    }

    //修改货品排序
    public void changeGoodsSort(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
        // The new sort order must be encoded in params as strings. The goods list is not reordered
        // locally.
        subscribe(context, BaseApi.getApiService().changeGoodsSort(params), observer, observableTransformer, showLoading, cancelable);
    }

    //增加打印次数（空实现，不发起请求）
    public void addPrintCount(Context context, HashMap<String, String> params, boolean showLoading, boolean cancelable, ObservableTransformer<T, T> observableTransformer, ObserverResponseListener observer) {
    }
}
