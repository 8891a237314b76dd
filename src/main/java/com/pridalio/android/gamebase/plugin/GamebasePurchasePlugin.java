package com.pridalio.android.gamebase.plugin;

import com.google.gson.Gson;
import com.pridalio.android.gamebase.Gamebase;
import com.pridalio.android.gamebase.base.log.Logger;
import com.pridalio.android.gamebase.base.purchase.PurchasableConfiguration;
import com.pridalio.android.gamebase.base.purchase.PurchasableReceipt;
import com.pridalio.android.gamebase.plugin.common.GamebaseJsonUtil;
import com.pridalio.android.gamebase.plugin.common.GamebasePluginUtil;
import com.pridalio.android.gamebase.plugin.communicator.DelegateManager;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseEngine;
import com.pridalio.android.gamebase.plugin.communicator.GamebaseListener;
import com.pridalio.android.gamebase.plugin.communicator.message.EngineMessage;
import com.pridalio.android.gamebase.plugin.communicator.message.NativeMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GamebasePurchasePlugin {

    /**
     * Both strings are built from the simple class name through GamebasePluginUtil. prefix tags
     * every warning logged in this class, and domain is attached to every error message built by
     * makeErrorMessage.
     */
    private final String domain = GamebasePluginUtil.makeDomain(GamebasePurchasePlugin.class.getSimpleName());
    private final String prefix = GamebasePluginUtil.makePrefix(GamebasePurchasePlugin.class.getSimpleName());

    /**
     * Each constant is the key under which a handler is registered in the constructor, so the
     * engine side and this class must agree on the exact text of every scheme.
     */
    private static class Scheme {
        // 아래는 Purchase에 대한 API
        public static final String PURCHASE_API_REQUEST_PURCHASE_SEQ = "gamebase://requestPurchaseSeq";
        public static final String PURCHASE_API_REQUEST_PURCHASE_PRODUCT_ID = "gamebase://requestPurchaseProductId";
        public static final String PURCHASE_API_REQUEST_PURCHASE_PRODUCT_ID_WITH_PAYLOAD = "gamebase://requestPurchaseProductIdWithPayload";
        public static final String PURCHASE_API_REQUEST_ITEM_LIST_OF_NOT_CONSUMED = "gamebase://requestItemListOfNotConsumed";
        public static final String PURCHASE_API_REQUEST_RETRY_TRANSACTION = "gamebase://requestRetryTransaction";
        public static final String PURCHASE_API_REQUEST_ITEM_LIST_PURCHASABLE = "gamebase://requestItemListPurchasable";
        public static final String PURCHASE_API_REQUEST_ITEM_LIST_AT_AP_CONSOLE = "gamebase://requestItemListAtIAPConsole";
        public static final String PURCHASE_API_REQUEST_ACTIVATED_PURCHASES = "gamebase://requestActivatedPurchases";
        public static final String PURCHASE_API_SET_STORE_CODE = "gamebase://setStoreCode";
        public static final String PURCHASE_API_GET_STORE_CODE = "gamebase://getStoreCode";
        public static final String PURCHASE_API_REQUEST_SUBSCRIPTIONS_STATUS = "gamebase://requestSubscriptionsStatus";
    }

    /**
     * Registration happens once per instance, in the constructor, so no handler can be reached
     * until an instance has been created. Each lambda forwards both arguments unchanged to the
     * private method of the same name.
     */
    public GamebasePurchasePlugin() {
        DelegateManager.addAsyncDelegate(Scheme.PURCHASE_API_REQUEST_PURCHASE_SEQ, (requestData, listener) -> requestPurchaseSeq(requestData, listener));
        DelegateManager.addAsyncDelegate(Scheme.PURCHASE_API_REQUEST_PURCHASE_PRODUCT_ID, (requestData, listener) -> requestPurchaseProductId(requestData, listener));
        DelegateManager.addAsyncDelegate(Scheme.PURCHASE_API_REQUEST_PURCHASE_PRODUCT_ID_WITH_PAYLOAD, (requestData, listener) -> requestPurchaseProductIdWithPayload(requestData, listener));
        DelegateManager.addAsyncDelegate(Scheme.PURCHASE_API_REQUEST_ITEM_LIST_OF_NOT_CONSUMED, (requestData, listener) -> requestItemListOfNotConsumed(requestData, listener));
        DelegateManager.addAsyncDelegate(Scheme.PURCHASE_API_REQUEST_RETRY_TRANSACTION, (requestData, listener) -> requestRetryTransaction(requestData, listener));
        DelegateManager.addAsyncDelegate(Scheme.PURCHASE_API_REQUEST_ITEM_LIST_PURCHASABLE, (requestData, listener) -> requestItemListPurchasable(requestData, listener));
        DelegateManager.addAsyncDelegate(Scheme.PURCHASE_API_REQUEST_ITEM_LIST_AT_AP_CONSOLE, (requestData, listener) -> requestItemListAtIAPConsole(requestData, listener));
        DelegateManager.addAsyncDelegate(Scheme.PURCHASE_API_REQUEST_ACTIVATED_PURCHASES, (requestData, listener) -> requestActivatedPurchases(requestData, listener));
        // These two lambdas return the handler's String as the immediate result. The async lambdas
        // above return nothing and answer only through the listener.
        DelegateManager.addSyncDelegate(Scheme.PURCHASE_API_SET_STORE_CODE, (requestData, listener) -> setStoreCode(requestData, listener));
        DelegateManager.addSyncDelegate(Scheme.PURCHASE_API_GET_STORE_CODE, (requestData, listener) -> getStoreCode(requestData, listener));

        // Subscription status is registered as async like the purchase calls, so its answer also
        // comes only through the listener.
        DelegateManager.addAsyncDelegate(Scheme.PURCHASE_API_REQUEST_SUBSCRIPTIONS_STATUS, (requestData, listener) -> requestSubscriptionsStatus(requestData, listener));
    }



    // region :: Purchase

    public static class EnginePurchasableReceipt {
        public long itemSeq;                  // 아이템 번호
        public float price;                   // 아이템 금액
        public String currency;               // 통화 기호
        public String paymentSeq;             // 발급된 결제 일련번호
        public String purchaseToken;          // PG사의 결제 토큰
        public String marketItemId;           // PG사 마켓 아이템 번호
        public String productType;            // 마켓 아이템의 타입
        public String userId;                 // 사용자 계정 아이디
        public String paymentId;              // PG사 결재 아이디
        public String originalPaymentId;      // 원본 결제 아이디
        public String payload;                // 개발사 지정 값
        public long purchaseTime;             // 발급된 결제 일시
        public long expiryTime;               // 유효 기간 일시
        public String gamebaseProductId;      // Gamebase 상품 아이디
        /**
         * isPromotion and isTestPurchase are not copied from the source receipt. The constructor
         * derives them from its purchaseType string.
         */
        public boolean isPromotion;           // 프로모션 여부
        public boolean isTestPurchase;        // 테스트 결제 여부
        public String storeCode;              // 구매한 스토어 코드

        /**
         * Copies every listed field one-to-one from the given receipt. purchaseType has no field
         * of its own here and is replaced by the two booleans. The argument is read with no null
         * check, so every caller in this class builds this object only after testing the receipt
         * for null.
         */
        public EnginePurchasableReceipt(PurchasableReceipt rawCPReceipt) {
            this.itemSeq = rawCPReceipt.itemSeq;
            this.price = rawCPReceipt.price;
            this.currency = rawCPReceipt.currency;
            this.paymentSeq = rawCPReceipt.paymentSeq;
            this.purchaseToken = rawCPReceipt.purchaseToken;
            this.marketItemId = rawCPReceipt.marketItemId;
            this.productType = rawCPReceipt.productType;
            this.userId = rawCPReceipt.userId;
            this.paymentId = rawCPReceipt.paymentId;
            this.originalPaymentId = rawCPReceipt.originalPaymentId;
            this.payload = rawCPReceipt.payload;
            this.purchaseTime = rawCPReceipt.purchaseTime;
            this.expiryTime = rawCPReceipt.expiryTime;
            this.gamebaseProductId = rawCPReceipt.gamebaseProductId;
            this.storeCode = rawCPReceipt.storeCode;

            // Null is handled before the switch because a switch on a null String throws
            // NullPointerException in Java. A missing purchaseType therefore leaves both flags
            // false.
            if (rawCPReceipt.purchaseType == null) {
                this.isTestPurchase = false;
                this.isPromotion = false;
            } else {
                // Matching is exact and case-sensitive. "Promo" sets only isPromotion, and "Test"
                // sets only isTestPurchase. Any other text, for example "test" or "Normal", falls
                // to default with both false, so the two flags are never both true.
                switch (rawCPReceipt.purchaseType) {
                    case "Promo":
                        this.isTestPurchase = false;
                        this.isPromotion = true;
                        break;
                    case "Test":
                        this.isTestPurchase = true;
                        this.isPromotion = false;
                        break;
                    default:
                        this.isTestPurchase = false;
                        this.isPromotion = false;
                        break;
                }
            }
        }
    }

    /**
     * Purchases an item by its numeric sequence. The handler reads itemSeq from jsonData and
     * starts the purchase. It reports the receipt reshaped into EnginePurchasableReceipt, or an
     * error message when a step throws.
     */
    private void requestPurchaseSeq(String engineMessage, GamebaseListener gamebaseListener) {
        EngineMessage request = new Gson().fromJson(engineMessage, EngineMessage.class);
        long itemSeq = 0;

        try {
            JSONObject jsonObject = new JSONObject(request.jsonData);
            // optLong yields 0 when the key is absent. For example, {"itemSeq": 1001} gives 1001
            // and {} gives 0.
            itemSeq = jsonObject.optLong("itemSeq");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            // Every path in this class that fails while reading request arguments uses code 4 and
            // stops there. Paths where the Gamebase call itself throws use 12001.
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    4, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            return;
        }

        try {
            // The catch below covers only what requestPurchase throws while it is being called.
            // The outcome of the purchase reaches the callback as gamebaseException.
            Gamebase.Purchase.requestPurchase(GamebaseEngine.getCurrentActivity(), itemSeq, (purchasableReceipt, gamebaseException) -> {
                // A string is always sent, empty when the callback gives no receipt, so the reply
                // data is never null.
                String purchasableReceiptJsonString = "";
                if (purchasableReceipt != null) {
                    EnginePurchasableReceipt receipt = new EnginePurchasableReceipt(purchasableReceipt);
                    purchasableReceiptJsonString = new Gson().toJson(receipt);
                }
                // The scheme and handle are echoed from the request so the reply can be matched to
                // its call. The last constructor argument is null on every reply built in this
                // class.
                NativeMessage nativeMessage = new NativeMessage(request.scheme, request.handle, gamebaseException, purchasableReceiptJsonString, null);
                gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    12001, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
        }
    }

    /**
     * Purchases by the Gamebase product id, read from the gamebaseProductId key of jsonData.
     */
    private void requestPurchaseProductId(String engineMessage, GamebaseListener gamebaseListener) {
        EngineMessage request = new Gson().fromJson(engineMessage, EngineMessage.class);
        String productId = "";

        try {
            JSONObject jsonObject = new JSONObject(request.jsonData);
            productId = GamebaseJsonUtil.optString(jsonObject, "gamebaseProductId");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    4, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            return;
        }

        try {
            Gamebase.Purchase.requestPurchase(GamebaseEngine.getCurrentActivity(), productId, (purchasableReceipt, gamebaseException) -> {
                String purchasableReceiptJsonString = "";
                if (purchasableReceipt != null) {
                    // This receipt goes through its own toJsonString and not through
                    // EnginePurchasableReceipt. As a result, isPromotion and isTestPurchase are
                    // not derived on this path.
                    purchasableReceiptJsonString = purchasableReceipt.toJsonString();
                }
                NativeMessage nativeMessage = new NativeMessage(request.scheme, request.handle, gamebaseException, purchasableReceiptJsonString, null);
                gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    12001, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
        }
    }

    /**
     * Works like requestPurchaseProductId, but also reads the payload key and passes it to the
     * three-argument requestPurchase. The receipt that comes back is reshaped into
     * EnginePurchasableReceipt, as in requestPurchaseSeq.
     */
    private void requestPurchaseProductIdWithPayload(String engineMessage, GamebaseListener gamebaseListener) {
        EngineMessage request = new Gson().fromJson(engineMessage, EngineMessage.class);
        String payload = "";
        String productId = "";

        try {
            JSONObject jsonObject = new JSONObject(request.jsonData);
            productId = GamebaseJsonUtil.optString(jsonObject, "gamebaseProductId");
            payload = GamebaseJsonUtil.optString(jsonObject, "payload");
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    4, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            return;
        }

        try {
            // Both inputs are written to the warning log before the purchase call.
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, "gamebaseProductId : " + productId));
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, "payload : " + payload));

            Gamebase.Purchase.requestPurchase(GamebaseEngine.getCurrentActivity(), productId, payload, (purchasableReceipt, gamebaseException) -> {
                String purchasableReceiptJsonString = "";
                if (purchasableReceipt != null) {
                    EnginePurchasableReceipt receipt = new EnginePurchasableReceipt(purchasableReceipt);

                    purchasableReceiptJsonString = new Gson().toJson(receipt);
                }
                NativeMessage nativeMessage = new NativeMessage(request.scheme, request.handle, gamebaseException, purchasableReceiptJsonString, null);
                gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    12001, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
        }
    }

    /**
     * Lists purchases that have not been consumed. The handler picks out no separate keys, and the
     * whole jsonData becomes the configuration.
     */
    private void requestItemListOfNotConsumed(String engineMessage, GamebaseListener gamebaseListener) {
        EngineMessage request = new Gson().fromJson(engineMessage, EngineMessage.class);

        // jsonData is handed to the Gson call l together with PurchasableConfiguration.class, and
        // the result is passed as the configuration for the Gamebase call.
        PurchasableConfiguration requestPurchasableConfiguration = new Gson().fromJson(request.jsonData, PurchasableConfiguration.class);

        try {
            Gamebase.Purchase.requestItemListOfNotConsumed(GamebaseEngine.getCurrentActivity(), requestPurchasableConfiguration, (purchasableReceiptList, gamebaseException) -> {
                String listResponse = "";
                if (purchasableReceiptList != null) {
                    // Each receipt is converted so that every element gains the isPromotion and
                    // isTestPurchase flags. An empty list is still passed to u, while a null list
                    // leaves the reply as an empty string.
                    List<EnginePurchasableReceipt> receiptList = new ArrayList<EnginePurchasableReceipt>();
                    for (PurchasableReceipt receipt : purchasableReceiptList) {
                        receiptList.add(new EnginePurchasableReceipt(receipt));
                    }
                    listResponse = new Gson().toJson(receiptList);
                }
                NativeMessage nativeMessage = new NativeMessage(request.scheme, request.handle, gamebaseException, listResponse, null);
                gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    12001, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
        }
    }

    /**
     * Needs no arguments, so only scheme and handle are used from the request. The returned list
     * is passed to u as it stands, with no receipt conversion.
     */
    private void requestItemListPurchasable(String engineMessage, GamebaseListener gamebaseListener) {
        EngineMessage request = new Gson().fromJson(engineMessage, EngineMessage.class);
        try {
            Gamebase.Purchase.requestItemListPurchasable(GamebaseEngine.getCurrentActivity(), (list, gamebaseException) -> {
                String listResponse = "";
                if (list != null) {
                    listResponse = new Gson().toJson(list);
                }
                NativeMessage nativeMessage = new NativeMessage(request.scheme, request.handle, gamebaseException, listResponse, null);
                gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    12001, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
        }
    }

    /**
     * Has the same shape as requestItemListPurchasable but calls requestItemListAtIAPConsole. A
     * null list again gives an empty reply string.
     */
    private void requestItemListAtIAPConsole(String engineMessage, GamebaseListener gamebaseListener) {
        EngineMessage request = new Gson().fromJson(engineMessage, EngineMessage.class);
        try {
            Gamebase.Purchase.requestItemListAtIAPConsole(GamebaseEngine.getCurrentActivity(), (list, gamebaseException) -> {
                String listResponse = "";
                if (list != null) {
                    listResponse = new Gson().toJson(list);
                }
                NativeMessage nativeMessage = new NativeMessage(request.scheme, request.handle, gamebaseException, listResponse, null);
                gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    12001, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
        }
    }

    /**
     * Takes no arguments. The result object's toJsonString supplies the reply data, or an empty
     * string when the callback gives no result.
     */
    private void requestRetryTransaction(String engineMessage, GamebaseListener gamebaseListener) {
        EngineMessage request = new Gson().fromJson(engineMessage, EngineMessage.class);
        try {
            Gamebase.Purchase.requestRetryTransaction(GamebaseEngine.getCurrentActivity(), (retryTransactionResult, gamebaseException) -> {
                String resultResponse = "";
                if (retryTransactionResult != null) {
                    resultResponse = retryTransactionResult.toJsonString();
                }
                NativeMessage nativeMessage = new NativeMessage(request.scheme, request.handle, gamebaseException, resultResponse, null);
                gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    12001, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
        }
    }

    /**
     * Lists the active purchases. If the configuration cannot be built from jsonData, the handler
     * sends the code-4 error and stops before any Gamebase call.
     */
    private void requestActivatedPurchases(String engineMessage, GamebaseListener gamebaseListener) {
        EngineMessage request = new Gson().fromJson(engineMessage, EngineMessage.class);
        PurchasableConfiguration configuration = null;
        try {
            configuration = new Gson().fromJson(request.jsonData, PurchasableConfiguration.class);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    4, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            // Returning here keeps this path to a single reply, and the call below never runs with
            // configuration still null.
            return;
        }

        try {
            Gamebase.Purchase.requestActivatedPurchases(GamebaseEngine.getCurrentActivity(), configuration, (purchasableReceiptList, gamebaseException) -> {
                String listResponse = "";
                if (purchasableReceiptList != null) {
                    // Receipts are converted as in requestItemListOfNotConsumed, so each element
                    // carries the derived promotion and test flags.
                    List<EnginePurchasableReceipt> receiptList = new ArrayList<>();

                    for(PurchasableReceipt receipt : purchasableReceiptList) {
                        receiptList.add(new EnginePurchasableReceipt(receipt));
                    }
                    listResponse = new Gson().toJson(receiptList);
                }

                NativeMessage nativeMessage = new NativeMessage(request.scheme, request.handle, gamebaseException, listResponse, null);
                gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    12001, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
        }
    }

    /**
     * Builds the configuration the same way as requestActivatedPurchases, including the early
     * return on failure.
     */
    private void requestSubscriptionsStatus(String engineMessage, GamebaseListener gamebaseListener) {
        EngineMessage request = new Gson().fromJson(engineMessage, EngineMessage.class);
        PurchasableConfiguration configuration = null;
        try {
            configuration = new Gson().fromJson(request.jsonData, PurchasableConfiguration.class);
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    4, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            return;
        }

        try {
            Gamebase.Purchase.requestSubscriptionsStatus(GamebaseEngine.getCurrentActivity(), configuration, (purchasableReceiptList, gamebaseException) -> {
                String listResponse = "";
                if (purchasableReceiptList != null) {
                    // The list is passed to u directly without EnginePurchasableReceipt, so its
                    // elements keep whatever type Gamebase hands to the callback.
                    listResponse = new Gson().toJson(purchasableReceiptList);
                }

                NativeMessage nativeMessage = new NativeMessage(request.scheme, request.handle, gamebaseException, listResponse, null);
                gamebaseListener.onSendMessage(engineMessage, nativeMessage);
            });
        } catch (Exception e) {
            Logger.w(GamebasePluginUtil.tag, GamebasePluginUtil.makeMessage(prefix, e.toString()));
            NativeMessage nativeMessage = GamebasePluginUtil.makeErrorMessage(request.scheme, request.handle,
                    12001, domain, e);
            gamebaseListener.onSendMessage(engineMessage, nativeMessage);
        }
    }

    /**
     * Runs synchronously. The handler returns an empty string and never touches the listener.
     */
    private String setStoreCode(String engineMessage, GamebaseListener gamebaseListener) {
        String response = "";

        EngineMessage request = new Gson().fromJson(engineMessage, EngineMessage.class);

        // The entire jsonData string is passed as the store code, not a field inside it, so the
        // engine must send the bare code as jsonData.
        Gamebase.Purchase.setStoreCode(request.jsonData);

        return response;
    }

    /**
     * Ignores both arguments and returns whatever Gamebase.Purchase.getStoreCode gives. The
     * initial empty string is always overwritten before the return.
     */
    private String getStoreCode(String engineMessage, GamebaseListener gamebaseListener) {
        String response = "";

        response = Gamebase.Purchase.getStoreCode();

        return response;
    }

    // endregion
}
