/*
 * Example inputs for the RegularUtil validators, StringUtil formatting, parsing, masking and hex
 * conversion, and SpecialCharFilter on an EditText. Most checks pair an accepted case with a
 * refused one that differs in a single point.
 */
package com.lorvonix.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextChecksTest {

    @Test
    public void regularUtilAcceptsGoodAndRefusesBadInput() {
        assertTrue(RegularUtil.checkPhone("13812345678"));
        // Only the leading digit differs: 1 is accepted and 2 is refused.
        assertFalse(RegularUtil.checkPhone("23812345678"));
        assertTrue(RegularUtil.checkPhoneMiddleRestrict("+8613812345678"));
        // +86 followed by eleven digits passes. With ten digits it fails.
        assertFalse(RegularUtil.checkPhoneMiddleRestrict("+861381234567"));
        assertTrue(RegularUtil.checkLandLines("02112345678"));
        // A landline without the leading 0 of the area code is refused.
        assertFalse(RegularUtil.checkLandLines("2112345678"));
        assertTrue(RegularUtil.check400800("4001234567"));
        assertFalse(RegularUtil.check400800("5001234567"));
        assertTrue(RegularUtil.checkTruckNumber("苏A12345"));
        // The plate differs only in case: a lowercase letter after the province character is
        // refused.
        assertFalse(RegularUtil.checkTruckNumber("苏a12345"));
        assertTrue(RegularUtil.checkPassword("ab_1.c"));
        // Underscore and dot are accepted in passwords, but two characters are too short.
        assertFalse(RegularUtil.checkPassword("ab"));
        assertTrue(RegularUtil.checkLoginAccount("driver@example.com"));
        // An email domain without a dot is refused, while a long top-level domain like travel is
        // accepted.
        assertFalse(RegularUtil.checkEmail("driver@example"));
        assertTrue(RegularUtil.checkEmail("driver@example.travel"));
        assertTrue(RegularUtil.checkUserName("张三"));
        // A single-character name is refused, while two Chinese characters pass.
        assertFalse(RegularUtil.checkUserName("张"));
    }

    @Test
    public void stringUtilFormatsParsesAndMasks() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        // isEmpty does not trim, so a single space is not empty.
        assertFalse(StringUtil.isEmpty(" "));
        // subZeroAndDot strips trailing zeros, then a bare dot, so "3.00" becomes "3". Integers
        // such as "100" keep their zeros.
        assertEquals("10.5", StringUtil.subZeroAndDot("10.500"));
        assertEquals("3", StringUtil.subZeroAndDot("3.00"));
        assertEquals("100", StringUtil.subZeroAndDot("100"));
        assertEquals("0.50", StringUtil.getFormatAmountLess(0.5));
        // Characters from index 3 up to index 7 become four stars: "138" + "****" + "5678".
        assertEquals("138****5678", StringUtil.hideSubnumber("13812345678", 3, 7));
        assertTrue(StringUtil.luhnCheck("6222020200112233446"));
        // Same digits with a different final check digit, so the Luhn sum fails.
        assertFalse(StringUtil.luhnCheck("6222020200112233441"));
        // Unparseable text falls back to the given default, 7.
        assertEquals(7, StringUtil.toInt("x", 7));
        assertEquals(12L, StringUtil.toLong("12"));
        assertEquals(1.5, StringUtil.toDouble("1.5"), 0);
        assertEquals(8, StringUtil.getRandomString(8).length());
    }

    @Test
    public void hexRoundTrip() throws Exception {
        byte[] bytes = {0, 15, -1, 127};
        // Each byte becomes two lowercase hex digits, and negative bytes are read as unsigned:
        // 0→00, 15→0f, -1→ff, 127→7f. Parsing back gives -1 again for ff.
        assertEquals("000fff7f", StringUtil.byteArr2HexStr(bytes));
        assertEquals(-1, StringUtil.hexStr2ByteArr("000fff7f")[2]);
    }

    @Test
    public void specialCharFilterDropsEmojiFromAnEditText() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(new InputFilter[]{new SpecialCharFilter()});
        editText.setText("货");
        // The emoji arrives as a surrogate pair and is dropped by the filter, while the text
        // appended before and after it is kept.
        editText.append("\uD83D\uDE00");
        editText.append("车1");
        assertEquals("货车1", editText.getText().toString());
    }
}
