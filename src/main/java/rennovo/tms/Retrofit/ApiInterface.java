/*
 * Declares every HTTP endpoint the app calls, as a Retrofit interface. Callers build Retrofit with
 * BASE_URL and a Gson converter, call create on this interface and then enqueue the returned Call.
 * Each method maps to one relative path. Most send form-encoded fields, two use multipart to
 * attach a picture, and three are plain GETs. Several paths are declared more than once with
 * different parameters or response types (sentOtp, register, productlist, placeorder,
 * editprofile), so the server tells these cases apart only by the fields sent.
 */
package rennovo.tms.Retrofit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rennovo.tms.ResponseModel.AddAddressResponseModel;
import rennovo.tms.ResponseModel.AddresslistReponseModel;
import rennovo.tms.ResponseModel.BannerResponseModel;
import rennovo.tms.ResponseModel.CartAddResponseModel;
import rennovo.tms.ResponseModel.CartListResponseModel;
import rennovo.tms.ResponseModel.CheckEmailResponseModel;
import rennovo.tms.ResponseModel.CityResponseModel;
import rennovo.tms.ResponseModel.CommonResponseModel;
import rennovo.tms.ResponseModel.EditProfileCustomerResponseModel;
import rennovo.tms.ResponseModel.ForgetPasswordResponseModel;
import rennovo.tms.ResponseModel.LoginResponseModel;
import rennovo.tms.ResponseModel.OrderPlacedResponseModel;
import rennovo.tms.ResponseModel.OrderResponseModel;
import rennovo.tms.ResponseModel.OrderUpdateResponseModel;
import rennovo.tms.ResponseModel.OtpResponseModel;
import rennovo.tms.ResponseModel.ProductListResponseModel;
import rennovo.tms.ResponseModel.ProfileResponseModel;
import rennovo.tms.ResponseModel.RegisterReponseModel;
import rennovo.tms.ResponseModel.SellerListResponseModel;
import rennovo.tms.ResponseModel.SellerOrderResponseModel;
import rennovo.tms.ResponseModel.StateResponseModel;
import rennovo.tms.ResponseModel.VerifyOTPResponseModel;
import rennovo.tms.ResponseModel.ViewOrderResponseModel;

public interface ApiInterface {

    /**
     * Every relative path below is resolved against this base; Retrofit requires a base URL that
     * ends with a slash.
     */
    String BASE_URL = "https://shop.example/tms_cms/api/user/";

    @FormUrlEncoded
    @POST("verifyEmail")
    Call<CheckEmailResponseModel> CheckMail(@Field("email") String mail);

    /**
     * The process field separates uses of this path; the same path is declared again below with a
     * different response model.
     */
    @FormUrlEncoded
    @POST("sentOtp")
    Call<OtpResponseModel> SendOTP(@Field("mobile") String mobile,
                                   @Field("process") String process);

    /**
     * Same request shape as SendOTP, with the body parsed as ForgetPasswordResponseModel instead,
     * so callers choose the model by choosing the method.
     */
    @FormUrlEncoded
    @POST("sentOtp")
    Call<ForgetPasswordResponseModel> SendForgetPasswordfOTP(@Field("mobile") String mobile,
                                                             @Field("process") String process);

    /**
     * Sends the mobile number with the entered code to the verification path.
     */
    @FormUrlEncoded
    @POST("verifyOtp")
    Call<VerifyOTPResponseModel> VerifyOTP(@Field("mobile") String mobile,
                                           @Field("otp") String otp);

    /**
     * The register path without a picture. All twelve values are sent as strings, including
     * latitude, longitude and the ids.
     */
    @FormUrlEncoded
    @POST("register")
    Call<RegisterReponseModel> Register(@Field("firstname") String firstname,
                                        @Field("lastname") String lastname,
                                        @Field("email") String email,
                                        @Field("mobile") String mobile,
                                        @Field("password") String password,
                                        @Field("usertype") String usertype,
                                        @Field("latitude") String latitude,
                                        @Field("longitude") String longitude,
                                        @Field("stateid") String stateid,
                                        @Field("state") String state,
                                        @Field("city") String city,
                                        @Field("cityid") String cityid);

    @Multipart
    @POST("register")
    Call<RegisterReponseModel> RegisterWithImage(@Part("firstname") RequestBody firstname,
                                                 @Part("lastname") RequestBody lastname,
                                                 @Part("email") RequestBody email,
                                                 @Part("mobile") RequestBody mobile,
                                                 @Part("password") RequestBody password,
                                                 @Part("usertype") RequestBody usertype,
                                                 @Part("latitude") RequestBody latitude,
                                                 @Part("longitude") RequestBody longitude,
                                                 @Part("stateid") RequestBody stateid,
                                                 @Part("state") RequestBody state,
                                                 @Part("city") RequestBody city,
                                                 @Part("cityid") RequestBody cityid,
                                                 @Part MultipartBody.Part pic);

    /**
     * GET with no parameters. The overload below posts to the same path with a product_id field
     * instead.
     */
    @GET("productlist")
    Call<ProductListResponseModel> GetProductList();

    /**
     * Same path as the GET above, but sent as a POST with one field. Retrofit picks the method by
     * its overload, not by the path.
     */
    @FormUrlEncoded
    @POST("productlist")
    Call<ProductListResponseModel> GetProductList(@Field("product_id") String product_id);

    /**
     * Credentials are sent as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponseModel> Login(@Field("email") String email,
                                   @Field("password") String password);

    /**
     * Lists the cart for one user id.
     */
    @FormUrlEncoded
    @POST("cartlist")
    Call<CartListResponseModel> CartList(@Field("userid") String userId);

    /**
     * Adds one cart line. Quantity and price are passed as strings, so callers format the numbers
     * themselves.
     */
    @FormUrlEncoded
    @POST("addcart")
    Call<CartAddResponseModel> Addtocart(@Field("userid") String userid,
                                         @Field("sellerid") String sellerid,
                                         @Field("pdtid") String pdtid,
                                         @Field("size") String size,
                                         @Field("size_id") String sizeID,
                                         @Field("quantity") String quantity,
                                         @Field("price") String price);

    /**
     * Used by both profile screens. The response is read through getStatus and getData.
     */
    @FormUrlEncoded
    @POST("profile")
    Call<ProfileResponseModel> Profile(@Field("userid") String userid);

    /**
     * Paged search. offset and limit are strings, so callers convert them from numbers. For
     * example, offset "0" with limit "10" asks for the first ten results.
     */
    @FormUrlEncoded
    @POST("getpdtsearch")
    Call<ProductListResponseModel> Search(@Field("search_pdt") String searchPdt,
                                          @Field("offset") String offset,
                                          @Field("limit") String limit);

    /**
     * Lists the saved addresses for one user id.
     */
    @FormUrlEncoded
    @POST("addresslist")
    Call<AddresslistReponseModel> AddressList(@Field("userid") String userid);

    /**
     * Marks one address as active. The response reuses the cart-add model.
     */
    @FormUrlEncoded
    @POST("activeaddress")
    Call<CartAddResponseModel> ActiveAddress(@Field("userid") String userid,
                                             @Field("addressid") String addressid);

    /**
     * Adds an address. Both state and city are sent by name and by id, and all fifteen values are
     * strings.
     */
    @FormUrlEncoded
    @POST("addcustomerAddr")
    Call<AddAddressResponseModel> AddAddress(@Field("userid") String userid,
                                             @Field("usertype") String usertype,
                                             @Field("firstname") String firstname,
                                             @Field("lastname") String lastname,
                                             @Field("email") String email,
                                             @Field("mobile") String mobile,
                                             @Field("latitude") String latitude,
                                             @Field("longitude") String longitude,
                                             @Field("address") String address,
                                             @Field("landmark") String landmark,
                                             @Field("stateid") String stateid,
                                             @Field("state") String state,
                                             @Field("pincode") String pincode,
                                             @Field("city") String city,
                                             @Field("cityid") String cityid);

    /**
     * Places an order with an explicit orders field. CartOrder below posts to the same path
     * without it.
     */
    @FormUrlEncoded
    @POST("placeorder")
    Call<OrderPlacedResponseModel> BuyORder(@Field("userid") String userid,
                                            @Field("addressid") String addressid,
                                            @Field("amount") String amount,
                                            @Field("process") String process,
                                            @Field("method") String method,
                                            @Field("orders") String orders);

    /**
     * Same path as BuyORder but without the orders field. The server has to tell the two apart
     * from the fields present.
     */
    @FormUrlEncoded
    @POST("placeorder")
    Call<OrderPlacedResponseModel> CartOrder(@Field("userid") String userid,
                                             @Field("addressid") String addressid,
                                             @Field("amount") String amount,
                                             @Field("process") String process,
                                             @Field("method") String method);

    /**
     * Paged order list for a user, with the same offset and limit string convention as Search.
     */
    @FormUrlEncoded
    @POST("getorderlist")
    Call<OrderResponseModel> OrderList(@Field("userid") String userid,
                                       @Field("offset") String offset,
                                       @Field("limit") String limit);

    /**
     * Changes an order's status. Both upstatus and status are sent, and their meanings are not
     * shown here.
     */
    @FormUrlEncoded
    @POST("updateorder")
    Call<OrderUpdateResponseModel> OrderUpdate(@Field("upstatus") String upstatus,
                                               @Field("status") String status,
                                               @Field("orderid") String orderid);

    /**
     * Plain GET with no parameters.
     */
    @GET("bannerlist")
    Call<BannerResponseModel> BannerAPI();

    /**
     * Edit without a picture. The same path is declared below as a multipart request with a
     * picture.
     */
    @FormUrlEncoded
    @POST("editprofile")
    Call<EditProfileCustomerResponseModel> EditProfile(@Field("userid") String userid,
                                                       @Field("firstname") String firstname,
                                                       @Field("lastname") String lastname,
                                                       @Field("email") String email,
                                                       @Field("mobile") String mobile,
                                                       @Field("stateid") String stateid,
                                                       @Field("state") String state,
                                                       @Field("city") String city,
                                                       @Field("cityid") String cityid);

    /**
     * Multipart variant of EditProfile. Like RegisterWithImage, the text values must be wrapped as
     * RequestBody and the picture passed as a ready-made MultipartBody.Part.
     */
    @Multipart
    @POST("editprofile")
    Call<EditProfileCustomerResponseModel> EditWithImage(@Part("userid") RequestBody userid,
                                                         @Part("firstname") RequestBody firstname,
                                                         @Part("lastname") RequestBody lastname,
                                                         @Part("email") RequestBody email,
                                                         @Part("mobile") RequestBody mobile,
                                                         @Part("stateid") RequestBody stateid,
                                                         @Part("state") RequestBody state,
                                                         @Part("city") RequestBody city,
                                                         @Part("cityid") RequestBody cityid,
                                                         @Part MultipartBody.Part pic);

    /**
     * Cities are requested by state id, so a state must be chosen first.
     */
    @FormUrlEncoded
    @POST("citylist")
    Call<CityResponseModel> CityList(@Field("stateid") String stateid);

    /**
     * Takes no parameters and returns the state list used to pick a stateid.
     */
    @GET("statelist")
    Call<StateResponseModel> GetStateList();

    /**
     * Sends the user id together with the new password.
     */
    @FormUrlEncoded
    @POST("forgotpassword")
    Call<CommonResponseModel> ForgotPassword(@Field("userid") String userid,
                                             @Field("password") String password);

    /**
     * Filters sellers by city name rather than by city id.
     */
    @FormUrlEncoded
    @POST("nearbyseller")
    Call<SellerListResponseModel> GetSellerList(@Field("city") String city);

    /**
     * Paged order list keyed by seller id instead of user id.
     */
    @FormUrlEncoded
    @POST("getsellerorderlist")
    Call<SellerOrderResponseModel> SellerOrders(@Field("sellerid") String sellerid,
                                                @Field("offset") String offset,
                                                @Field("limit") String limit);

    /**
     * Fetches one order by its id.
     */
    @FormUrlEncoded
    @POST("view_order")
    Call<ViewOrderResponseModel> ViewOrders(@Field("orderid") String orderid);
}
