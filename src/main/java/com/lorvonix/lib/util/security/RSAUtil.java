/*
 * Builds and reads encoded request fields and signatures, handing all cryptography to RSACoder and
 * wrapping the results in Base64 and URL encoding. Each getReqMsg method turns a UTF-8 message
 * into URL-encoded Base64 ciphertext. Each decrypt method removes the same layers in reverse order
 * (URL-decode, Base64-decode, then decrypt) and returns raw bytes. The RSA key methods wrap a key
 * string the same way, while the two signature methods return Base64 text that is not URL-encoded.
 */
package com.lorvonix.lib.util.security;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class RSAUtil {
   public static String getReqMsgAES(String reqMsgContent, String reqKey) throws Exception{
       AppMethodBeat.i(13649);
      byte[] str1 = RSACoder.AESEncryptECBPKCS5Padding(reqMsgContent.getBytes("UTF-8"), reqKey.getBytes("UTF-8"));
      String str2 = new String(Base64.encode(str1));
      // URL-encoding makes the Base64 characters '+', '/' and '=' safe in a form or query value,
      // which is why every decrypt method URL-decodes before it Base64-decodes.
      String reqMsg = URLEncoder.encode(str2, "UTF-8");
      AppMethodBeat.o(13649);
      return reqMsg;
   }

   public static String getReqMsgDES(String reqMsgContent, String reqKey) throws Exception{
       AppMethodBeat.i(13650);
      byte[] str1 = RSACoder.DESEncryptECBPKCS5Padding(reqMsgContent.getBytes("UTF-8"), reqKey.getBytes("UTF-8"));
      String str2 = new String(Base64.encode(str1));
      String reqMsg = URLEncoder.encode(str2, "UTF-8");
      AppMethodBeat.o(13650);
      return reqMsg;
   }
   
   public static String getReqMsgDESede(String reqMsgContent, String reqKey) throws Exception{
       AppMethodBeat.i(13651);
      byte[] str1 = RSACoder.DESedeEncryptECBPKCS5Padding(reqMsgContent.getBytes("UTF-8"), reqKey.getBytes("UTF-8"));
      String str2 = new String(Base64.encode(str1));
      String reqMsg = URLEncoder.encode(str2, "UTF-8");
      AppMethodBeat.o(13651);
      return reqMsg;
   }

   public static byte[] decryptRespMsgAES(String respMsgContent, byte[] reqKey) throws Exception{
       AppMethodBeat.i(13652);
      // The key arrives here as raw bytes, while getReqMsgAES takes a String, so a caller pairing
      // the two must pass the same bytes that getBytes("UTF-8") would produce.
      byte[] str1 = Base64.decode(URLDecoder.decode(respMsgContent, "UTF-8"));
      byte[] result = RSACoder.AESDecryptECBPKCS5Padding(str1, reqKey);
      AppMethodBeat.o(13652);
      return result;
   }

    /**
    * 使用DES的 ECB模式 + PKCS5Padding进行解密；
    * @param respMsgContent
    * @param reqKey
     */
   public static byte[] decryptDESRespMsg(String respMsgContent, byte[] reqKey) throws Exception{
       AppMethodBeat.i(13653);
      byte[] str1 = Base64.decode(URLDecoder.decode(respMsgContent, "UTF-8"));
      byte[] result = RSACoder.DESDecryptECBPKCS5Padding(str1, reqKey);
       AppMethodBeat.o(13653);
       return result;
   }
   
   public static byte[] decryptDESedeRespMsg(String respMsgContent, byte[] reqKey) throws Exception{
       AppMethodBeat.i(13654);
      byte[] str1 = Base64.decode(URLDecoder.decode(respMsgContent, "UTF-8"));
      byte[] result = RSACoder.DESedeDecryptECBPKCS5Padding(str1, reqKey);
      AppMethodBeat.o(13654);
      return result;
   }

    /**
     * 使用RSA私钥对密钥做加密
     * @param reqKey 密钥
     * @param rsaPrivateKey 私钥
     */
   public static String getCPReqKey(String reqKey, String rsaPrivateKey) throws Exception{
       AppMethodBeat.i(13655);
      // The private key string goes to RSACoder unchanged, and the ciphertext then gets the same
      // Base64 plus URL wrapping as the message methods.
      byte[] str1 = RSACoder.encryptByPrivateKey(reqKey.getBytes("UTF-8"), rsaPrivateKey);
      String Offset = new String(Base64.encode(str1));
      String reqKey_ = URLEncoder.encode(Offset, "UTF-8");
      AppMethodBeat.o(13655);
      return reqKey_;
   }
   
   public static byte[] decryptCPReqKey(String reqKey, String rsaPrivateKey) throws Exception{
       AppMethodBeat.i(13656);
      byte[] str1 = Base64.decode(URLDecoder.decode(reqKey, "UTF-8"));
      byte[] result = RSACoder.decryptByPrivateKey(str1, rsaPrivateKey);
      AppMethodBeat.o(13656);
      return result;
   }

    /**
     * 用公钥加密生成接口密钥
     * @param reqKey 接口密钥
     * @param rsaPublicKey 公钥
     */
   public static String getReqKey(String reqKey, String rsaPublicKey) throws Exception{
         AppMethodBeat.i(13657);
         byte[] str1 = RSACoder.encryptByPublicKey(reqKey.getBytes("UTF-8"), rsaPublicKey);
         String offset = new String(Base64.encode(str1));
         String reqKey_ = URLEncoder.encode(offset, "UTF-8");
         AppMethodBeat.o(13657);
         return reqKey_;
   }
   
   public static byte[] decryptRespKey(String reqKey, String rsaPublicKey) throws Exception{
       AppMethodBeat.i(13658);
      byte[] str1 = Base64.decode(URLDecoder.decode(reqKey, "UTF-8"));
      byte[] result = RSACoder.decryptByPublicKey(str1, rsaPublicKey);
       AppMethodBeat.o(13658);
       return result;
   }

   public static String getReqSign(String reqMsg, String hmacKey) throws Exception{
      AppMethodBeat.i(13659);
      // The HMAC covers the URL-encoded form of reqMsg, not reqMsg itself, so a verifier must
      // URL-encode the same string first. Appending "" turns a null hmacKey into the text "null"
      // instead of throwing.
      byte[] str1 = RSACoder.HmacSHA1Signature(URLEncoder.encode(reqMsg, "UTF-8").getBytes("UTF-8"), new String(hmacKey +"").getBytes("UTF-8"));
      String Signature = new String(Base64.encode(str1));
       AppMethodBeat.o(13659);
      return Signature;
   }

   public static String getSign(String custId ,String custType, String timestamp, String hmacKey) throws Exception{
      AppMethodBeat.i(13660);
      // The three fields are joined with no separator before URL-encoding.
      byte[] str1 = RSACoder.HmacSHA1Signature(URLEncoder.encode(custId+custType+timestamp, "UTF-8").getBytes("UTF-8"), hmacKey.getBytes("UTF-8"));
      String Signature = new String(Base64.encode(str1));
       AppMethodBeat.o(13660);
      return Signature;
   }

   public static String getStr1(String str){
      AppMethodBeat.i(13661);
      // Takes the 11 characters at indices 5 to 15, so str needs at least 16 characters or
      // substring throws StringIndexOutOfBoundsException.
      String str1 = str.substring(5, 16);

      str1= RSACoder.shift(str1,6);

       AppMethodBeat.o(13661);
      return str1;
   }

   public static String getStr2(String str){
       AppMethodBeat.i(13662);
      // Takes the 3 characters at indices 13 to 15, so str again needs a length of at least 16.
      String str2 = str.substring(13, 16);
      str2= RSACoder.shift(str2,-8);
       AppMethodBeat.o(13662);
      return str2;
   }

   public static String getStr3(String str1, String str2){
       AppMethodBeat.i(13663);
      // Joins 5 characters of str1 (indices 2 to 6) and 14 of str2 (indices 9 to 22) into 19
      // characters, so str1 needs length 7 and str2 length 23.
      String str3 = str1.substring(2, 7)+ str2.substring(9, 23);
      str3 = RSACoder.shift(str3,-9);
       AppMethodBeat.o(13663);
      return str3;
   }

   public static String getP1(String str1, String str2, String str3){
       AppMethodBeat.i(13664);
      // The order is str2, str1, str3, not the parameter order.
      String p1 = str2 +"" + str1 +"" + str3;
       AppMethodBeat.o(13664);
      return p1;
   }

   public static String getP2(String str1){
       AppMethodBeat.i(13665);
      // Gives a string with the same content, and for a null argument gives the text "null" rather
      // than null.
      String p2 = ""+ str1 +"";
       AppMethodBeat.o(13665);
      return p2;
   }

   public static String getP3(String str1){
       AppMethodBeat.i(13666);
      // Appends a fixed suffix. A null argument also becomes the text "null" here.
      String p3 = ""+ str1 +"(*IGHUG7";
       AppMethodBeat.o(13666);
      return p3;
   }

   
}
