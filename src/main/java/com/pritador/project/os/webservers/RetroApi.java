/*
 * Declares the app's HTTP calls to its server as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each abstract method maps to one path under index.php/api,
 * resolved against the configured base URL because no path starts with "/". Most methods send
 * form-encoded POST fields and hand back the raw body as a String, so the caller does all parsing.
 * A few map the response into a model class through the configured converter, post a whole object
 * with @Body, or upload a file as multipart. Each returned Call runs once through execute or
 * enqueue, and is cloned to retry.
 */
package com.pritador.project.os.webservers;

import com.pritador.project.os.DataModel.Root;
import com.pritador.project.os.OtpVerify;
import com.pritador.project.os.ResendCode;
import com.pritador.project.os.pojo.ImageClass;
import com.pritador.project.os.pojo.LoginResponse;
import com.pritador.project.os.pojo.SaveBankData;
import com.pritador.project.os.pojo.SaveData;
import com.pritador.project.os.pojo.UserBid;
import com.pritador.project.os.pojo.UserBidKing;
import com.pritador.project.os.pojo.UserBidStarLine;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Get an instance from a Retrofit built with a base URL ending in "/" and with converters that can
 * produce String and the model types used here. Without a String-capable converter, invoking any
 * Call<String> method throws when Retrofit builds that method. Every method's form key comes from
 * its annotation, not from the Java parameter name.
 */
public interface RetroApi {

    /**
     * Sends thirteen String fields in the declared order. Because every parameter is a String,
     * swapping two arguments at a call site still compiles and sends the wrong values. A null
     * argument drops that key from the body instead of sending it empty. The converter maps the
     * response into SaveData.
     */
    @FormUrlEncoded
    @POST("index.php/api/signup")
    Call<SaveData> saveData(@Field("name") String name,
                            @Field("last_name") String last_name,
                            @Field("email") String email,
                            @Field("password") String password,
                            @Field("mobile") String mobile,
                            @Field("app") String app,
                            @Field("firebase_token") String firebase_token,
                            @Field("version") String version,
                            @Field("state") String state,
                            @Field("city") String city,
                            @Field("referral_code") String referral_code,
                            @Field("macid") String macid,
                            @Field("deviceid") String deviceid);

    /**
     * Takes app before mobile. The response is converted into ResendCode.
     */
    @FormUrlEncoded
    @POST("index.php/api/resend-otp")
    Call<ResendCode> resendCode(@Field("app") String app,
                                @Field("mobile") String mobile);

    /**
     * The argument order here is mobile, otp, app, while resendCode takes app first. Keep call
     * sites aligned with each signature, because the types cannot catch a swap.
     */
    @FormUrlEncoded
    @POST("index.php/api/otp-verification")
    Call<OtpVerify> verify(@Field("mobile") String mobile,
                           @Field("otp") String otp,
                           @Field("app") String app);

    /**
     * Sends the login identifier under the key "username", together with version, app and the
     * macid and deviceid values also sent at signup. The converter maps the response into
     * LoginResponse.
     */
    @FormUrlEncoded
    @POST("index.php/api/login")
    Call<LoginResponse> getSign_in(@Field("username") String username,
                                   @Field("password") String password,
                                   @Field("version") String version,
                                   @Field("app") String app,
                                   @Field("macid") String macid,
                                   @Field("status") String status,
                                   @Field("deviceid") String deviceid);

    /**
     * Returns the raw body. Deciding whether the mobile was accepted is left to the caller.
     */
    @FormUrlEncoded
    @POST("index.php/api/forget-password")
    Call<String> getValidateMobile(@Field("mobile") String mobile,
                                   @Field("app") String app);

    /**
     * The path segment "resate-password" is sent exactly as written. The user is identified only
     * by dp_id, along with the new_password value.
     */
    @FormUrlEncoded
    @POST("index.php/api/resate-password")
    Call<String> resetFPass(@Field("dp_id") String dp_id,
                            @Field("new_password") String new_password);

    /**
     * The balance comes back as unparsed text. A caller wanting a number must parse it and handle
     * a non-numeric reply.
     */
    @FormUrlEncoded
    @POST("index.php/api/wallet-balance")
    Call<String> getWallet(@Field("dp_id") String dp_id);

    /**
     * Uses the key "appname". Other methods send the same kind of value as "app" or "app_name", so
     * check the key for each endpoint.
     */
    @FormUrlEncoded
    @POST("index.php/api/main-banner")
    Call<String> mainBanner(@Field("appname") String appname);

    @POST("index.php/api/starline-bazar-list")
    Call<String> getStarLineBazarList();

    /**
     * Both values go as plain strings. Whatever date format the caller builds is sent unchanged,
     * with no checking here.
     */
    @FormUrlEncoded
    @POST("index.php/api/starline-time-list")
    Call<String> getStarLineTime(@Field("bazar") String bazar, @Field("date") String date);

    @FormUrlEncoded
    @POST("index.php/api/bazar-days")
    Call<String> getDays(@Field("bazar") String bazar);

    /**
     * Uses the "app" key. The starline and king variants below take no parameters.
     */
    @FormUrlEncoded
    @POST("index.php/api/games-bhav")
    Call<String> getBhav(@Field("app") String app);

    /**
     * Same empty-body POST pattern as getStarLineBazarList.
     */
    @POST("index.php/api/starline-bhav")
    Call<String> getstarlinebhav();

    @POST("index.php/api/king-bazar-bhav")
    Call<String> getkingbazarbhav();

    /**
     * Same (bazar, date) shape as getStarLineTime but a different path. Choosing the wrong method
     * sends identical fields to the other endpoint.
     */
    @FormUrlEncoded
    @POST("index.php/api/starline-result-list")
    Call<String> getStarLineBazarResultList(@Field("bazar") String bazar, @Field("date") String date);

    @POST("index.php/api/starline-betting")
    Call<String> getUserStarLineBets(@Body UserBidStarLine body);

    @POST("index.php/api/king-bazar-betting")
    Call<String> getUserKingBets(@Body UserBidKing body);

    @POST("index.php/api/king-bazar-list")
    Call<String> getKingBazarList();

    /**
     * A GET with no parameters, so nothing is sent beyond the URL.
     */
    @GET("index.php/api/get-king-star-bazar")
    Call<String> getKingStarBazar();

    @FormUrlEncoded
    @POST("index.php/api/bazar-list")
    Call<String> getBazar(@Field("app") String app);

    /**
     * These endpoints use the key "bazar_name", while the starline and days calls above send
     * "bazar".
     */
    @FormUrlEncoded
    @POST("index.php/api/bazar-date")
    Call<String> getDates(@Field("bazar_name") String bazar_name);

    @FormUrlEncoded
    @POST("index.php/api/get-bazar-games")
    Call<String> getBazarGames(@Field("bazar_name") String bazar_name);

    @FormUrlEncoded
    @POST("index.php/api/wallet-history")
    Call<String> getHistoryFund(@Field("dp_id") String dp_id);

    /**
     * Posts to bet-history with a status filter. The status value is passed through as given.
     */
    @FormUrlEncoded
    @POST("index.php/api/bet-history")
    Call<String> getTrasaction(@Field("dp_id") String dp_id,
                                @Field("status") String status);

    /**
     * Posts to the wallet-withdraw path with only dp_id. Go by the path, not the method name, when
     * tracing what the server receives.
     */
    @FormUrlEncoded
    @POST("index.php/api/wallet-withdraw")
    Call<String> getCancelWithdrawHistory(@Field("dp_id") String dp_id);

    /**
     * Same path, annotation and parameter as getUserBitss. Either method issues an identical
     * request.
     */
    @POST("index.php/api/users-bet")
    Call<String> getUserBits(@Body UserBid body);

    /**
     * Duplicates getUserBits exactly. Changing one without the other makes the two send different
     * requests to the same endpoint.
     */
    @POST("index.php/api/users-bet")
    Call<String> getUserBitss(@Body UserBid body);

    @FormUrlEncoded
    @POST("index.php/api/starline-game-list")
    Call<String> getStarLineHistory(@Field("dp_id") String dp_id,
                                    @Field("status") String status);

    @FormUrlEncoded
    @POST("index.php/api/king-bazar-game-list")
    Call<String> getKingHistory(@Field("dp_id") String dp_id,
                                @Field("status") String status);

    /**
     * Sends the key "txnsubtypeid" with dp_id to the casino-history path.
     */
    @FormUrlEncoded
    @POST("index.php/api/casino-history")
    Call<String> getGame1(@Field("dp_id") String dp_id,
                          @Field("txnsubtypeid") String txnsubtypeid);

    @FormUrlEncoded
    @POST("index.php/api/jodi-date")
    Call<String> getDatesJodi(@Field("bazar_name") String bazar_name);

    /**
     * Sends two keys, bazar_name and bazar_type. Neither is checked here, so an empty string is
     * sent as an empty value rather than omitted.
     */
    @FormUrlEncoded
    @POST("index.php/api/result-history")
    Call<String> getResult(@Field("bazar_name") String bazar_name,
                           @Field("bazar_type") String bazar_type);

    /**
     * Three fields, in the order version, app, dp_id.
     */
    @FormUrlEncoded
    @POST("index.php/api/check-version")
    Call<String> getCheckVersion(@Field("version") String version, @Field("app") String app
            , @Field("dp_id") String dp_id);

    @GET("index.php/api/mainmenu-tabs")
    Call<String> mainMenuTabs();

    @FormUrlEncoded
    @POST("index.php/api/get-starline-bazar-games")
    Call<String> getStarlineBazarGames(@Field("bazar_name") String bazar_name);

    /**
     * Posts to games-patti with a single "game" field, despite the method name.
     */
    @FormUrlEncoded
    @POST("index.php/api/games-patti")
    Call<String> getJodi(@Field("game") String game);

    /**
     * The path segment "tow-digit-pannel" is sent exactly as written, with the "akda" field.
     */
    @FormUrlEncoded
    @POST("index.php/api/tow-digit-pannel")
    Call<String> twoDigitPannel(@Field("akda") String akda);

    @FormUrlEncoded
    @POST("index.php/api/get-jodi-count")
    Call<String> getJodiCount(@Field("akda") String akda);

    /**
     * Takes type before akda, the same order as getMotarPatti below.
     */
    @FormUrlEncoded
    @POST("index.php/api/digit-based-jodi")
    Call<String> digitBasedJodi(@Field("type") String type, @Field("akda") String akda);

    @FormUrlEncoded
    @POST("index.php/api/get-odd-even")
    Call<String> getOddEven(@Field("type") String type);

    @FormUrlEncoded
    @POST("index.php/api/get-motar-patti")
    Call<String> getMotarPatti(@Field("type") String type, @Field("akda") String akda);

    @FormUrlEncoded
    @POST("index.php/api/get-panna-family")
    Call<String> getPannaFamily(@Field("akda") String akda);

    /**
     * The path segment "get-panna-diffrance" is sent exactly as written. The method name's
     * spelling does not affect the request.
     */
    @FormUrlEncoded
    @POST("index.php/api/get-panna-diffrance")
    Call<String> getPannaDifference(@Field("akda") String akda);

    /**
     * Parameterless GET. The same pattern is used for license-link below.
     */
    @GET("index.php/api/how-to-play")
    Call<String> howToPlay();

    @GET("index.php/api/license-link")
    Call<String> licenseLink();

    /**
     * Posts seven fields to fund-request, including the key "get_way". uploadImage sends the same
     * fields to the same path and differs only in mapping the reply to ImageClass.
     */
    @FormUrlEncoded
    @POST("index.php/api/fund-request")
    Call<String> getWithDraw(@Field("note") String note,
                             @Field("get_way") String get_way,
                             @Field("type") String type,
                             @Field("dp_id") String dp_id,
                             @Field("mobile") String mobile,
                             @Field("date") String date,
                             @Field("amount") String amount);

    @FormUrlEncoded
    @POST("index.php/api/get-game-list")
    Call<String> getGameList(@Field("provider_id") String provider_id, @Field("provider_name") String provider_name);

    /**
     * The Java parameter provider_id is sent under the key "id", not "provider_id" as in
     * getGameList.
     */
    @FormUrlEncoded
    @POST("index.php/api/get-providers")
    Call<String> getProviderList(@Field("id") String provider_id,
                                 @Field("type") String type);

    /**
     * Sends the user id under the key "DP_id" in that letter case, unlike the lowercase "dp_id"
     * used everywhere else.
     */
    @FormUrlEncoded
    @POST("index.php/api/get-game-launchurl")
    Call<String> getLaunchURL(@Field("id") String id, @Field("parent") String parent, @Field("provider") String provider, @Field("DP_id") String DP_id);

    @FormUrlEncoded
    @POST("index.php/api/fund-request-list")
    Call<String> getFundRequest(@Field("dp_id") String dp_id);

    /**
     * The message text goes under the key "massage", exactly as spelled. Renaming the key changes
     * what the server receives.
     */
    @FormUrlEncoded
    @POST("index.php/api/feedback")
    Call<String> getFeedback(@Field("dp_id") String dp_id,
                             @Field("name") String name,
                             @Field("app") String app,
                             @Field("massage") String massage);

    /**
     * Both dates go as strings in whatever format the caller builds. Their order is not checked,
     * so an end_date before start_date is sent unchanged.
     */
    @FormUrlEncoded
    @POST("index.php/api/monthly-bet-report")
    Call<String> getResultsMonthly(@Field("dp_id") String dp_id,
                                   @Field("start_date") String start_date,
                                   @Field("end_date") String end_date);

    @FormUrlEncoded
    @POST("index.php/api/logout")
    Call<String> logout(@Field("dp_id") String dp_id);

    /**
     * Uses the key "app_name", the third spelling of the app identifier alongside "app" and
     * "appname".
     */
    @FormUrlEncoded
    @POST("index.php/api/contact-number")
    Call<String> getContact(@Field("app_name") String app_name);

    @FormUrlEncoded
    @POST("index.php/api/todays-player")
    Call<String> getWinnerOfTheDay(@Field("app") String app);

    /**
     * This test-view-profile path differs from profile-view, which MyProfileView calls.
     */
    @FormUrlEncoded
    @POST("index.php/api/test-view-profile")
    Call<String> getProfileView(@Field("dp_id") String dp_id);

    /**
     * Sends six fields to test-update-profile. updateProfile and UpdateProfileView target
     * different paths with different field sets.
     */
    @FormUrlEncoded
    @POST("index.php/api/test-update-profile")
    Call<String> getProfileUpdate(@Field("dp_id") String dp_id,
                                  @Field("name") String name,
                                  @Field("mobile") String mobile,
                                  @Field("referral_code") String referral_code,
                                  @Field("state") String state,
                                  @Field("city") String city);

    @Multipart
    @POST("index.php/api/save-pancards")
    Call<String> savePancards(@Part("dp_id") RequestBody dp_id, @Part MultipartBody.Part file);

    /**
     * Five named text parts, each a caller-built RequestBody, followed by one self-named file
     * part. A null RequestBody omits that part.
     */
    @Multipart
    @POST("index.php/api/save-kyc-document")
    Call<String> saveKycDocument(@Part("dp_id") RequestBody dp_id,
                                 @Part("account_name") RequestBody account_name,
                                 @Part("account_number") RequestBody account_number,
                                 @Part("ifsc_code") RequestBody ifsc_code,
                                 @Part("bank_name") RequestBody bank_name,
                                 @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("index.php/api/check-kyc")
    Call<String> checkKyc(@Field("dp_id") String dp_id);

    @FormUrlEncoded
    @POST("index.php/api/check-pan")
    Call<String> checkPan(@Field("dp_id") String dp_id);

    @FormUrlEncoded
    @POST("index.php/api/get-appmsg")
    Call<String> getAppMsg(@Field("app") String app);

    /**
     * Identical request to getBankD: same path, key and response type.
     */
    @FormUrlEncoded
    @POST("index.php/api/bank-detail")
    Call<String> bankDetailsView(@Field("dp_id") String dp_id);

    /**
     * Duplicates bankDetailsView exactly.
     */
    @FormUrlEncoded
    @POST("index.php/api/bank-detail")
    Call<String> getBankD(@Field("dp_id") String dp_id);

    /**
     * Sends only ifsc_code. Whatever the reply holds is left for the caller to read.
     */
    @FormUrlEncoded
    @POST("index.php/api/automatic-bankname")
    Call<String> automaticBankName(@Field("ifsc_code") String ifsc_code);

    /**
     * Posts to update-bank-details (plural) with account_holder_name before account_number.
     * saveBankDetails uses the singular path and a different field order.
     */
    @FormUrlEncoded
    @POST("index.php/api/update-bank-details")
    Call<String> addBankDetails(@Field("dp_id") String dp_id,
                                @Field("account_holder_name") String account_holder_name,
                                @Field("account_number") String account_number,
                                @Field("ifsc_code") String ifsc_code,
                                @Field("bank_name") String bank_name);

    /**
     * Ten fields, including the key "requestfor". The cash deposit call below uses "requesttype"
     * instead.
     */
    @FormUrlEncoded
    @POST("index.php/api/ruppe-deposit-netbanking")
    Call<String> sendDepositNetbanking(@Field("firstname") String firstname,
                                       @Field("lastname") String lastname,
                                       @Field("email") String email,
                                       @Field("amount") String amount,
                                       @Field("requestfor") String requestfor,
                                       @Field("mobile") String mobile,
                                       @Field("address") String address,
                                       @Field("city") String city,
                                       @Field("postcode") String postcode,
                                       @Field("dp_id") String dp_id);

    /**
     * Eleven fields. It adds a currency key that the net-banking deposit does not send.
     */
    @FormUrlEncoded
    @POST("index.php/api/ruppe-cod")
    Call<String> sendDepositCod(@Field("firstname") String firstname,
                                @Field("lastname") String lastname,
                                @Field("email") String email,
                                @Field("amount") String amount,
                                @Field("requesttype") String requesttype,
                                @Field("mobile") String mobile,
                                @Field("address") String address,
                                @Field("city") String city,
                                @Field("postcode") String postcode,
                                @Field("dp_id") String dp_id,
                                @Field("currency") String currency);

    /**
     * Nine fields keyed by username rather than first and last name, with bank name, branch,
     * address and IFSC, then dp_id last.
     */
    @FormUrlEncoded
    @POST("index.php/api/ruppe-withdrawl-netbanking")
    Call<String> sendWithdrawNet(@Field("username") String username,
                                 @Field("accountname") String accountname,
                                 @Field("accountnumber") String accountnumber,
                                 @Field("amount") String amount,
                                 @Field("bankname") String bankname,
                                 @Field("bankbranch") String bankbranch,
                                 @Field("bankaddress") String bankaddress,
                                 @Field("bankifsc") String bankifsc,
                                 @Field("dp_id") String dp_id);

    @FormUrlEncoded
    @POST("index.php/api/get-youtube-links")
    Call<String> getYoutubeLinks(@Field("game_name") String game_name);

    @FormUrlEncoded
    @POST("index.php/api/change-decimal")
    Call<String> ChangeDecimal(@Field("dp_id") String dp_id);

    /**
     * Sends dp_id, appname and version together in one update.
     */
    @FormUrlEncoded
    @POST("index.php/api/update-appname")
    Call<String> updateAppname(@Field("dp_id") String dp_id,
                               @Field("appname") String appname,
                               @Field("version") String version);

    @FormUrlEncoded
    @POST("index.php/api/get-payment-video-links")
    Call<String> getPaymentVideoLinks(@Field("gateway_name") String gateway_name);

    @FormUrlEncoded
    @POST("index.php/api/notice")
    Call<String> getNoticeBoard(@Field("app") String app);

    /**
     * Nine-field deposit shape, ordered dp_id, amount, address, firstname, lastname, email,
     * mobile, city, postcode. Several later deposit methods reuse this exact order.
     */
    @FormUrlEncoded
    @POST("index.php/api/instamojo-payment")
    Call<String> instamojoPayment(@Field("dp_id") String dp_id,
                                  @Field("amount") String amount,
                                  @Field("address") String address,
                                  @Field("firstname") String firstname,
                                  @Field("lastname") String lastname,
                                  @Field("email") String email,
                                  @Field("mobile") String mobile,
                                  @Field("city") String city,
                                  @Field("postcode") String postcode);

    /**
     * The Java parameter payment_type is sent as "PaymentType" in that letter case. lat, lng and
     * prod are also sent, as strings.
     */
    @FormUrlEncoded
    @POST("index.php/api/payg-payment")
    Call<String> PayGPayment(@Field("dp_id") String dp_id,
                             @Field("amount") String amount,
                             @Field("address") String address,
                             @Field("firstname") String firstname,
                             @Field("lastname") String lastname,
                             @Field("email") String email,
                             @Field("mobile") String mobile,
                             @Field("city") String city,
                             @Field("postcode") String postcode,
                             @Field("PaymentType") String payment_type,
                             @Field("lat") String lat,
                             @Field("lng") String lng,
                             @Field("prod") String prod);

    /**
     * Uses the short keys "txnid" and "amt", unlike the "amount" key used by the deposit calls.
     */
    @FormUrlEncoded
    @POST("index.php/api/payg-check-status")
    Call<String> paygCheckStatus(@Field("txnid") String txnid,
                                 @Field("amt") String amt);

    @FormUrlEncoded
    @POST("index.php/api/atom-payment")
    Call<String> atomPayment(@Field("dp_id") String dp_id,
                             @Field("amount") String amount,
                             @Field("address") String address,
                             @Field("firstname") String firstname,
                             @Field("lastname") String lastname,
                             @Field("email") String email,
                             @Field("mobile") String mobile,
                             @Field("city") String city,
                             @Field("postcode") String postcode);

    @FormUrlEncoded
    @POST("index.php/api/zenpay-payment")
    Call<String> zenpayPayment(@Field("dp_id") String dp_id,
                               @Field("amount") String amount,
                               @Field("address") String address,
                               @Field("firstname") String firstname,
                               @Field("lastname") String lastname,
                               @Field("email") String email,
                               @Field("mobile") String mobile,
                               @Field("city") String city,
                               @Field("postcode") String postcode);

    /**
     * Eight fields with city placed before address and no postcode. Copying arguments from the
     * nine-field calls would put city into the address slot.
     */
    @FormUrlEncoded
    @POST("index.php/api/sabpaisa-payment")
    Call<String> sabpaisaPayment(@Field("dp_id") String dp_id,
                                 @Field("amount") String amount,
                                 @Field("city") String city,
                                 @Field("address") String address,
                                 @Field("firstname") String firstname,
                                 @Field("lastname") String lastname,
                                 @Field("email") String email,
                                 @Field("mobile") String mobile);

    /**
     * Extends the eight-field order above with postcode and upi at the end.
     */
    @FormUrlEncoded
    @POST("index.php/api/sabpaisa-upi-payment")
    Call<String> sabpaisaUpiPayment(@Field("dp_id") String dp_id,
                                    @Field("amount") String amount,
                                    @Field("city") String city,
                                    @Field("address") String address,
                                    @Field("firstname") String firstname,
                                    @Field("lastname") String lastname,
                                    @Field("email") String email,
                                    @Field("mobile") String mobile,
                                    @Field("postcode") String postcode,
                                    @Field("upi") String upi);

    /**
     * Thirteen-field instant shape, ending upi, lat, lng, state. Several later instant-payment
     * methods repeat this order exactly.
     */
    @FormUrlEncoded
    @POST("index.php/api/zenpay-upi-payment")
    Call<String> zenpayUpiPayment(@Field("dp_id") String dp_id,
                                  @Field("amount") String amount,
                                  @Field("address") String address,
                                  @Field("firstname") String firstname,
                                  @Field("lastname") String lastname,
                                  @Field("email") String email,
                                  @Field("mobile") String mobile,
                                  @Field("city") String city,
                                  @Field("postcode") String postcode,
                                  @Field("upi") String upi,
                                  @Field("lat") String lat,
                                  @Field("lng") String lng,
                                  @Field("state") String state);

    @FormUrlEncoded
    @POST("index.php/api/zaak-payment")
    Call<String> zaakPayment(@Field("dp_id") String dp_id,
                             @Field("amount") String amount,
                             @Field("address") String address,
                             @Field("firstname") String firstname,
                             @Field("lastname") String lastname,
                             @Field("email") String email,
                             @Field("mobile") String mobile,
                             @Field("city") String city,
                             @Field("postcode") String postcode);

    /**
     * Nine-field deposit shape plus state as the tenth field.
     */
    @FormUrlEncoded
    @POST("index.php/api/grezpay-payment")
    Call<String> grezpayPayment(@Field("dp_id") String dp_id,
                                @Field("amount") String amount,
                                @Field("address") String address,
                                @Field("firstname") String firstname,
                                @Field("lastname") String lastname,
                                @Field("email") String email,
                                @Field("mobile") String mobile,
                                @Field("city") String city,
                                @Field("postcode") String postcode,
                                @Field("state") String state);

    /**
     * Uses camelCase keys such as accountName, accountNo, ifscCode and payoutBankCode, unlike the
     * snake_case bank keys elsewhere.
     */
    @FormUrlEncoded
    @POST("index.php/api/yaarpay-withdrawal")
    Call<String> sendWithdrawYar(@Field("accountName") String accountName,
                                   @Field("accountNo") String accountNo,
                                   @Field("ifscCode") String ifscCode,
                                   @Field("payoutBankCode") String payoutBankCode,
                                   @Field("amount") String amount,
                                   @Field("dp_id") String dp_id,
                                   @Field("state") String state);

    /**
     * Posts to cust-acc-details with only dp_id.
     */
    @FormUrlEncoded
    @POST("index.php/api/cust-acc-details")
    Call<String> yaarpaypayoutAccountGet(@Field("dp_id") String dp_id);

    /**
     * A GET, so dp_id is URL-encoded into the query string, for example dp_id=42 gives ?dp_id=42.
     * A null value omits the parameter.
     */
    @GET("index.php/api/ruppepaydeposit-account-get")
    Call<String> ruppepaydepositAccountGet(@Query("dp_id") String dp_id);

    /**
     * Orders address, city, postcode before the name fields. Callers ported from the nine-field
     * shape must reorder their arguments.
     */
    @FormUrlEncoded
    @POST("index.php/api/our-upi")
    Call<String> ourUpi(@Field("dp_id") String dp_id,
                        @Field("amount") String amount,
                        @Field("address") String address,
                        @Field("city") String city,
                        @Field("postcode") String postcode,
                        @Field("firstname") String firstname,
                        @Field("lastname") String lastname,
                        @Field("email") String email,
                        @Field("mobile") String mobile);

    /**
     * Overload of ourUpi with a tenth argument, state. Java picks the overload by argument count,
     * and both post to the same path.
     */
    @FormUrlEncoded
    @POST("index.php/api/our-upi")
    Call<String> ourUpi(@Field("dp_id") String dp_id,
                        @Field("amount") String amount,
                        @Field("address") String address,
                        @Field("city") String city,
                        @Field("postcode") String postcode,
                        @Field("firstname") String firstname,
                        @Field("lastname") String lastname,
                        @Field("email") String email,
                        @Field("mobile") String mobile,
                        @Field("state") String state);

    /**
     * Six-field shape: dp_id, date, amount, note, status, payment_id. The status and payment_id
     * come from the caller and are not checked here.
     */
    @FormUrlEncoded
    @POST("index.php/api/rozpay-request")
    Call<String> RazorPayRequest(@Field("dp_id") String dp_id,
                                 @Field("date") String date,
                                 @Field("amount") String amount,
                                 @Field("note") String note,
                                 @Field("status") String status,
                                 @Field("payment_id") String payment_id);

    /**
     * Same six fields as the request above, posted to a different path.
     */
    @FormUrlEncoded
    @POST("index.php/api/cashfree-request")
    Call<String> CashfreeRequest(@Field("dp_id") String dp_id,
                                 @Field("date") String date,
                                 @Field("amount") String amount,
                                 @Field("note") String note,
                                 @Field("status") String status,
                                 @Field("payment_id") String payment_id);

    /**
     * Sends camelCase orderId, orderAmount and orderCurrency.
     */
    @FormUrlEncoded
    @POST("index.php/api/cashfree-verify-token")
    Call<String> cashfreeToken(@Field("orderId") String orderId,
                               @Field("orderAmount") String orderAmount,
                               @Field("orderCurrency") String orderCurrency);

    /**
     * Same six-field shape again, posted to upi-request.
     */
    @FormUrlEncoded
    @POST("index.php/api/upi-request")
    Call<String> UPIRequest(@Field("dp_id") String dp_id,
                            @Field("date") String date,
                            @Field("amount") String amount,
                            @Field("note") String note,
                            @Field("status") String status,
                            @Field("payment_id") String payment_id);

    @POST("index.php/api/upi-list")
    Call<String> getUPIList();

    /**
     * Reports a result with six fields. transactionStatus, orderId and transactionId are passed
     * through as given.
     */
    @FormUrlEncoded
    @POST("index.php/api/our-upi-callback")
    Call<String> ourUpiCallback(@Field("transactionStatus") String transactionStatus,
                                @Field("amount") String amount,
                                @Field("orderId") String orderId,
                                @Field("transactionId") String transactionId,
                                @Field("currency") String currency,
                                @Field("dp_id") String dp_id);

    /**
     * Sends a single "msg" field.
     */
    @FormUrlEncoded
    @POST("index.php/api/our-upi-cancel-callback")
    Call<String> ourUpiCancelCallback(@Field("msg") String msg);

    @FormUrlEncoded
    @POST("index.php/api/payfive-payment")
    Call<String> pay5Payment(@Field("dp_id") String dp_id,
                             @Field("amount") String amount,
                             @Field("address") String address,
                             @Field("firstname") String firstname,
                             @Field("lastname") String lastname,
                             @Field("email") String email,
                             @Field("mobile") String mobile,
                             @Field("city") String city,
                             @Field("postcode") String postcode);

    @FormUrlEncoded
    @POST("index.php/api/checkpayg-transaction")
    Call<String> checkPaygTransaction(@Field("dp_id") String dp_id);

    /**
     * Three identifiers: dp_id, payment_id and w_id.
     */
    @FormUrlEncoded
    @POST("index.php/api/cancel-withdraw")
    Call<String> CancelWithdraw(@Field("dp_id") String dp_id,
                                @Field("payment_id") String payment_id,
                                @Field("w_id") String w_id);

    @FormUrlEncoded
    @POST("index.php/api/check-state")
    Call<String> checkState(@Field("dp_id") String dp_id);

    /**
     * Posts to apcopaydeposit with four fields. The Java parameter amnt is sent as "value" and
     * payments as "paymentName".
     */
    @FormUrlEncoded
    @POST("index.php/api/apcopaydeposit")
    Call<String> apcopaydeposit(@Field("email") String email,
                                @Field("dp_id") String dp_id,
                                @Field("value") String amnt,
                                @Field("paymentName") String payments);

    /**
     * Same path and key mapping as apcopaydeposit, with ten fields. The different method name
     * means this is not an overload.
     */
    @FormUrlEncoded
    @POST("index.php/api/apcopaydeposit")
    Call<String> ApcopayPayment(@Field("dp_id") String dp_id,
                                @Field("value") String amnt,
                                @Field("address") String address,
                                @Field("firstname") String firstname,
                                @Field("lastname") String lastname,
                                @Field("email") String email,
                                @Field("mobile") String mobile,
                                @Field("city") String city,
                                @Field("postcode") String postcode,
                                @Field("paymentName") String payments);

    /**
     * Eight fields, with no postcode.
     */
    @FormUrlEncoded
    @POST("index.php/api/rush-payment")
    Call<String> RushpayPayment(@Field("dp_id") String dp_id,
                                @Field("amount") String amount,
                                @Field("address") String address,
                                @Field("firstname") String firstname,
                                @Field("lastname") String lastname,
                                @Field("email") String email,
                                @Field("mobile") String mobile,
                                @Field("city") String city);

    /**
     * Posts to customer-signin, despite the method name, sending dp_id and macid.
     */
    @FormUrlEncoded
    @POST("index.php/api/customer-signin")
    Call<String> changeMacAddress(@Field("dp_id") String dp_id, @Field("macid") String macid);

    /**
     * Sends only the mobile number.
     */
    @FormUrlEncoded
    @POST("index.php/api/block-mobile")
    Call<String> blockMobile(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("index.php/api/block-deviceid")
    Call<String> blockblockDeviceId(@Field("deviceid") String deviceid);

    /**
     * Posts to customer-signout with dp_id, macid, mobile and deviceid, despite the method name.
     */
    @FormUrlEncoded
    @POST("index.php/api/customer-signout")
    Call<String> checkMacAddress(@Field("dp_id") String dp_id, @Field("macid") String macid, @Field("mobile") String mobile, @Field("deviceid") String deviceid);

    /**
     * Posts to update-profileps with dp_id and email.
     */
    @FormUrlEncoded
    @POST("index.php/api/update-profileps")
    Call<String> UpdateProfileView(@Field("dp_id") String dp_id, @Field("email") String email);

    /**
     * Sends game_type plus three positional strings under the keys left, middle and right.
     */
    @FormUrlEncoded
    @POST("index.php/api/get-choice-panna-patti")
    Call<String> getChoicePannaPatti(@Field("game_type") String game_type,
                                     @Field("left") String left,
                                     @Field("middle") String middle,
                                     @Field("right") String right);

    @FormUrlEncoded
    @POST("index.php/api/get-exchange-status")
    Call<String> getExchangeStatus(@Field("app_name") String app_name);

    @FormUrlEncoded
    @POST("index.php/api/group-jodi")
    Call<String> groupJodi(@Field("akda") String akda);

    @FormUrlEncoded
    @POST("index.php/api/full-sangam")
    Call<String> fullSangam(@Field("akda") String akda);

    /*super spade game*/
    @POST("index.php/api/fancy-game")
    Call<String> getSuperSpadeLogin(@Body Root body);

    /*wCasino*/
    @POST("index.php/api/get-ssg-game-list")
    Call<String> getWacSuperSpadeLogin(@Body Root body);

    @POST("index.php/api/state-list")
    Call<String> getStateList();

    /**
     * Sends state_id. The value is passed through as given.
     */
    @FormUrlEncoded
    @POST("index.php/api/city-list")
    Call<String> getCityList(@Field("state_id") String state_id);

    @FormUrlEncoded
    @POST("index.php/api/wac-casino-game-list")
    Call<String> getWacCasinoGameList(@Field("provider") String provider);

    @FormUrlEncoded
    @POST("index.php/api/wac-casino-gamepro-list")
    Call<String> getWacGameProviderList(@Field("game_type") String game_type);

    /**
     * dp_id with a status filter, the same pair used by the king and starline history calls.
     */
    @FormUrlEncoded
    @POST("index.php/api/wac-casino-history")
    Call<String> wacCasinoHistory(@Field("dp_id") String dp_id, @Field("status") String status);

    @GET("index.php/api/ssg-selection")
    Call<String> ssgSelection();

    /**
     * Sends the "appname" key to app-result-sites.
     */
    @FormUrlEncoded
    @POST("index.php/api/app-result-sites")
    Call<String>  LiveResult(@Field("appname") String appname);

    /**
     * Takes one argument and posts to app-download-links. The no-argument termsCondition below is
     * a GET to terms-condition, so the argument count decides the path and HTTP method.
     */
    @FormUrlEncoded
    @POST("index.php/api/app-download-links")
    Call<String>  termsCondition(@Field("appname") String appname);


    @FormUrlEncoded
    @POST("index.php/api/app-screen")
    Call<String>  appScreen(@Field("appname") String appname);

    /**
     * Sends appname to the app-download path.
     */
    @FormUrlEncoded
    @POST("index.php/api/app-download")
    Call<String>  ShareLink(@Field("appname") String appname);

    /**
     * Overload with no parameters: a GET to terms-condition.
     */
    @GET("index.php/api/terms-condition")
    Call<String>  termsCondition();

    @FormUrlEncoded
    @POST("index.php/api/notification-popup")
    Call<String> NotiPopup(@Field("appname") String appname);

    /**
     * This profile-view path differs from test-view-profile, which getProfileView calls.
     */
    @FormUrlEncoded
    @POST("index.php/api/profile-view")
    Call<String>  MyProfileView(@Field("dp_id") String dp_id);

    @FormUrlEncoded
    @POST("index.php/api/jetfair")
    Call<String> jetfair(@Field("dp_id") String dp_id);

    /**
     * Nine fields, typed reply SaveBankData. It orders bank_name before account_holder_name, the
     * reverse of addBankDetails, and adds four wallet-number keys.
     */
    @FormUrlEncoded
    @POST("index.php/api/update-bank-detail")
    Call<SaveBankData> saveBankDetails(@Field("dp_id") String dp_id,
                                      @Field("bank_name") String bank_name,
                                      @Field("account_holder_name") String account_holder_name,
                                      @Field("account_number") String account_number,
                                      @Field("ifsc_code") String ifsc_code,
                                      @Field("airtail_money_number") String airtail_money_number,
                                      @Field("phone_pay_number") String phone_pay_number,
                                      @Field("paytm_number") String paytm_number,
                                      @Field("google_pay_number") String google_pay_number);

    /**
     * Sends no file. It is form-encoded with the same seven fields and path as getWithDraw, and
     * the converter maps the reply into ImageClass.
     */
    @FormUrlEncoded
    @POST("index.php/api/fund-request")
    Call<ImageClass> uploadImage(@Field("note") String note,
                                 @Field("get_way") String get_way,
                                 @Field("type") String type,
                                 @Field("dp_id") String dp_id,
                                 @Field("mobile") String mobile,
                                 @Field("date") String date,
                                 @Field("amount") String amount);

    @GET("index.php/api/paymero-banks")
    Call<String> PaymeroBankSelection();

    /**
     * The Java parameter bankes is sent under the key "subIssuingBank".
     */
    @FormUrlEncoded
    @POST("index.php/api/paymero-deposit-netbanking")
    Call<String> PaymeroNetBanking(@Field("dp_id") String dp_id,
                                   @Field("amount") String amount,
                                   @Field("address") String address,
                                   @Field("city") String city,
                                   @Field("postcode") String postcode,
                                   @Field("firstname") String firstname,
                                   @Field("lastname") String lastname,
                                   @Field("email") String email,
                                   @Field("mobile") String mobile,
                                   @Field("subIssuingBank") String bankes);

    /**
     * The Java parameter uioSelect is sent under the key "upi".
     */
    @FormUrlEncoded
    @POST("index.php/api/paymero-upi")
    Call<String> PaymeroUPI(@Field("dp_id") String dp_id,
                            @Field("amount") String amount,
                            @Field("address") String address,
                            @Field("city") String city,
                            @Field("postcode") String postcode,
                            @Field("firstname") String firstname,
                            @Field("lastname") String lastname,
                            @Field("email") String email,
                            @Field("mobile") String mobile,
                            @Field("upi") String uioSelect);

    @GET("index.php/api/paymero-walletbanks")
    Call<String> PaymeroWalletList();

    /**
     * Ten fields, ending with subIssuingBank. It follows the same address, city, postcode order as
     * the net-banking call above.
     */
    @FormUrlEncoded
    @POST("index.php/api/paymero-wallet")
    Call<String> PaymeroWallet(@Field("dp_id") String dp_id,
                               @Field("amount") String amount,
                               @Field("address") String address,
                               @Field("city") String city,
                               @Field("postcode") String postcode,
                               @Field("firstname") String firstname,
                               @Field("lastname") String lastname,
                               @Field("email") String email,
                               @Field("mobile") String mobile,
                               @Field("subIssuingBank") String subIssuingBank);

    /**
     * Parameterless GET. The same pattern is used for the show-hide and URL lookups that follow.
     */
    @GET("index.php/api/payment-gateways")
    Call<String> GatewayStatus();

    @GET("index.php/api/highest-winners")
    Call<String> highestWinners();

    @GET("index.php/api/history-show-hide")
    Call<String> historyShowHide();

    @GET("index.php/api/payment-show-hide")
    Call<String> paymentShowHide();

    @GET("index.php/api/instant-pay-urls")
    Call<String> instantPayUrls();

    @GET("index.php/api/manual-bank-details")
    Call<String> manualBankDetails();

    @GET("index.php/api/manual-pay-options")
    Call<String> manualPayOptions();

    /**
     * Sends a single "utr" field.
     */
    @FormUrlEncoded
    @POST("index.php/api/test-utr")
    Call<String> testUtr(@Field("utr") String utr);

    /**
     * Keyed by user_id, not dp_id. Retrofit converts the int start and limit with String.valueOf,
     * so start=20, limit=10 sends start=20&limit=10. Being primitives, they are never omitted.
     */
    @FormUrlEncoded
    @POST("index.php/api/instant-warli-history")
    Call<String> instantWarliHistory(@Field("user_id") String user_id,
                                     @Field("win_lost") String win_lost,
                                     @Field("start") int start,
                                     @Field("limit") int limit);

    /**
     * Same paging pair as instantWarliHistory, here with dp_id and a category.
     */
    @FormUrlEncoded
    @POST("index.php/api/lottery-history")
    Call<String> lotteryHistory(@Field("dp_id") String dp_id,
                                @Field("category") String category,
                                @Field("start") int start,
                                @Field("limit") int limit);

    /**
     * Same dp_id, category, start, limit shape as lotteryHistory, posted to exchange-history.
     */
    @FormUrlEncoded
    @POST("index.php/api/exchange-history")
    Call<String> exchangeHistory(@Field("dp_id") String dp_id,
                                 @Field("category") String category,
                                 @Field("start") int start,
                                 @Field("limit") int limit);

    @FormUrlEncoded
    @POST("index.php/api/user-address-details")
    Call<String> userAddressDetails(@Field("dp_id") String dp_id);

    /**
     * Twelve fields, with utr right after amount and the Java parameter payment_type sent as
     * "PaymentType".
     */
    @FormUrlEncoded
    @POST("index.php/api/manual-payment")
    Call<String> manualPayment(@Field("dp_id") String dp_id,
                               @Field("amount") String amount,
                               @Field("utr") String utr,
                               @Field("firstname") String firstname,
                               @Field("lastname") String lastname,
                               @Field("mobile") String mobile,
                               @Field("PaymentType") String payment_type,
                               @Field("address") String address,
                               @Field("city") String city,
                               @Field("state") String state,
                               @Field("postcode") String postcode,
                               @Field("email") String email);

    /**
     * Twelve fields with city and postcode before the name fields, ending lat, lng, state.
     */
    @FormUrlEncoded
    @POST("index.php/api/rush-pay-manual")
    Call<String> rushPayManual(@Field("dp_id") String dp_id,
                               @Field("amount") String amount,
                               @Field("address") String address,
                               @Field("city") String city,
                               @Field("postcode") String postcode,
                               @Field("firstname") String firstname,
                               @Field("lastname") String lastname,
                               @Field("email") String email,
                               @Field("mobile") String mobile,
                               @Field("lat") String lat,
                               @Field("lng") String lng,
                               @Field("state") String state);

    /**
     * Ten fields including status, posted to update-profile. This path differs from
     * test-update-profile and update-profileps.
     */
    @FormUrlEncoded
    @POST("index.php/api/update-profile")
    Call<String> updateProfile(@Field("dp_id") String dp_id,
                               @Field("firstname") String firstname,
                               @Field("lastname") String lastname,
                               @Field("postcode") String postcode,
                               @Field("email") String email,
                               @Field("address") String address,
                               @Field("city") String city,
                               @Field("state") String state,
                               @Field("mobile") String mobile,
                               @Field("status") String status);

    /**
     * Thirteen-field instant shape ending upi, lat, lng, state.
     */
    @FormUrlEncoded
    @POST("index.php/api/rushpay-instant-payment")
    Call<String> rushpayInstantPayment(@Field("dp_id") String dp_id,
                                       @Field("amount") String amount,
                                       @Field("address") String address,
                                       @Field("firstname") String firstname,
                                       @Field("lastname") String lastname,
                                       @Field("email") String email,
                                       @Field("mobile") String mobile,
                                       @Field("city") String city,
                                       @Field("postcode") String postcode,
                                       @Field("upi") String upi,
                                       @Field("lat") String lat,
                                       @Field("lng") String lng,
                                       @Field("state") String state);

    /**
     * Same thirteen-field order as the call above, posted to a different path.
     */
    @FormUrlEncoded
    @POST("index.php/api/paygpay-instant-payment")
    Call<String> paygpayInstantPayment(@Field("dp_id") String dp_id,
                                       @Field("amount") String amount,
                                       @Field("address") String address,
                                       @Field("firstname") String firstname,
                                       @Field("lastname") String lastname,
                                       @Field("email") String email,
                                       @Field("mobile") String mobile,
                                       @Field("city") String city,
                                       @Field("postcode") String postcode,
                                       @Field("upi") String upi,
                                       @Field("lat") String lat,
                                       @Field("lng") String lng,
                                       @Field("state") String state);

    /**
     * Same thirteen-field instant order, posted to atompay-instant-payment.
     */
    @FormUrlEncoded
    @POST("index.php/api/atompay-instant-payment")
    Call<String> atompayInstantPayment(@Field("dp_id") String dp_id,
                                       @Field("amount") String amount,
                                       @Field("address") String address,
                                       @Field("firstname") String firstname,
                                       @Field("lastname") String lastname,
                                       @Field("email") String email,
                                       @Field("mobile") String mobile,
                                       @Field("city") String city,
                                       @Field("postcode") String postcode,
                                       @Field("upi") String upi,
                                       @Field("lat") String lat,
                                       @Field("lng") String lng,
                                       @Field("state") String state);

    /**
     * Same thirteen-field instant order, posted to zaakpay-instant-payment.
     */
    @FormUrlEncoded
    @POST("index.php/api/zaakpay-instant-payment")
    Call<String> zaakpayInstantPayment(@Field("dp_id") String dp_id,
                                       @Field("amount") String amount,
                                       @Field("address") String address,
                                       @Field("firstname") String firstname,
                                       @Field("lastname") String lastname,
                                       @Field("email") String email,
                                       @Field("mobile") String mobile,
                                       @Field("city") String city,
                                       @Field("postcode") String postcode,
                                       @Field("upi") String upi,
                                       @Field("lat") String lat,
                                       @Field("lng") String lng,
                                       @Field("state") String state);

    /**
     * Fourteen fields. Here upi comes after state and is followed by "PaymentType", unlike the
     * instant calls where upi precedes lat and lng.
     */
    @FormUrlEncoded
    @POST("index.php/api/payu-payment")
    Call<String> payuPayment(@Field("dp_id") String dp_id,
                             @Field("amount") String amount,
                             @Field("address") String address,
                             @Field("firstname") String firstname,
                             @Field("lastname") String lastname,
                             @Field("email") String email,
                             @Field("mobile") String mobile,
                             @Field("city") String city,
                             @Field("postcode") String postcode,
                             @Field("lat") String lat,
                             @Field("lng") String lng,
                             @Field("state") String state,
                             @Field("upi") String upi,
                             @Field("PaymentType") String payment_type);



}
