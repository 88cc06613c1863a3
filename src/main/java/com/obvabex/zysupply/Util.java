/*
 * Holds process-wide static state. Part of it is the logged-in user's fields, which other screens
 * read and write. The rest is the server endpoint URLs, built once when the class is first loaded.
 * Each endpoint is a fixed path appended to the API host from getHost, or to the image host for
 * uploads. Both hosts can be redirected by the JVM system property zysupply.host.
 */
package com.obvabex.zysupply;

public class Util {
    public Util(){

    }
    public static String account;
    public static String password;
    public static String userId;
    /**
     * MainActivity reads this to choose between sending the user to Login and calling the logout
     * endpoint.
     */
    public static boolean isLogin = false;
    public static String company="";
    /**
     * Replaced by the push device token when MyApplication's push registration succeeds.
     */
    public static String phone_id="test";
    public static String userType="SHIPPING";
    public static boolean isApprove=false;
    public static String approveStatus="";
    public static String userTypeReal;
    public static String userSubType="";

    /**
     * Static initialisers run top to bottom. url_base and url_baseimage must stay declared above
     * the fields that use them by name, or the class will not compile. The host is fixed at class
     * load, so setting zysupply.host later changes none of these fields.
     */
    public  static String url_base=getHost();//基础地址
    public  static String url_baseimage=getImageHost();//基础地址
    /**
     * Calls getHost directly rather than using url_base, which gives the same value unless the
     * property changed in between.
     */
    public  static String url_updateHeadImage=getHost()+"user/updateHeadImage";


    public  static String url_sendCode=url_base+"/msg/sms/sendMsg";
    public  static String url_checkCode=url_base+"/msg/sms/checkCode";
    public  static String url_login=url_base+"/user/login";
    public  static String url_register=url_base+"/user/register";
    public  static String url_resetPassword=url_base+"/user/resetPassword";
    public  static String url_index=url_base+"/demandAggregate/homePage";
    public  static String url_ordermanager=url_base+"/orderRest/selectOrder";
    public  static String url_orderdetail=url_base+"/orderRest/selectOrder";
    public  static String url_mypublish=url_base+"/demand/find";
    public  static String url_publishdetail=url_base+"/demand/findById/";//{demndId}
    public  static String url_transportlist=url_base+"/orderRest/selectOrderDetails";
    public static String url_transportlist_person=url_base+"/orderRest/selectOrderDetails";
    public  static String url_transportdetail=url_base+"/orderRest/selectOrderDetails";
    public  static String url_pricelist=url_base +"/bid/find";
    public  static String url_priceselect=url_base +"/bid/select";
    public  static String url_creatorder=url_base +"/orderRest/addOrder";
    public  static String url_delorder=url_base +"/bid/delete";
    public  static String url_cargopublic=url_base +"/demand/add";
    public  static String url_cargopublic_edit=url_base +"/demand/modify";
    public  static String url_alterpriceandnum=url_base +"/orderRest/updateOrderDetailNumOrPrice";
    public  static String url_installandfinish=url_base +"/orderRest/startOrOverOrderDetail";
    /**
     * Only this endpoint is built on the image host.
     */
    public  static String url_uploadImage=url_baseimage+"/v1/image/uploadForApp";
    public  static String url_approve=url_base+"/user/apply/shipping";
    public  static String url_price=url_base +"/demand/publicDemanNow";
    public  static String url_exit=url_base +"/user/logout";
    public  static String url_alterpassword=url_base +"/user/password";
    public  static String url_protocol=url_base +"/user/selectSonAgreement";
    public  static String url_update=url_base +"/version/latest";
    public  static String url_createPerson=url_base +"/receiver/save";
    public  static String url_searchPersonList=url_base +"/receiver/list";
    public  static String url_defaultPerson=url_base +"/receiver/defaultSddr";
    public  static String url_receiverAndAgreement=url_base +"/receiver/receiverAndAgreement/";
    public  static String url_alterPerson=url_base+"/receiver/modify";
    public  static String url_delPerson=url_base+"/receiver/delete/";
    public  static String url_role=url_base+"/user/role";

    public static String urlEntityPointsByTag=url_base+"/location/EntityPointsByTag";
    public static String urlAllEntityPointsByAndroid=url_base+"/location/AllEntityPointsByAndroid";

    public static String getHost(){
        return getValue("https://www.supply.example/api-server/v1/",
                "https://www.supply.example/api-server/v1/");
    }

    public static String getImageHost(){
        return getValue("https://www.supply.example/image-server/",
                "https://www.supply.example/image-server/");
    }

    private static String getValue(String product, String develop){
        String url = product;
        if (System.getProperty("zysupply.host") != null) url = System.getProperty("zysupply.host") + product.substring(product.indexOf('/', 8));
        return url;
    }
}
