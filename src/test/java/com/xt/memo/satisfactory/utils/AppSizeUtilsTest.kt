package com.xt.memo.satisfactory.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AppSizeUtilsTest {

    // the update check's rule: newer only when a dotted part is greater, compared as numbers
    @Test
    fun isUpdataComparesDottedPartsAsNumbers() {
        // The first part that differs decides, so a larger later part never makes 1.10.0 newer
        // than 2.0.0.
        assertTrue(AppSizeUtils.isUpdata("1.0.0", "2.0.0"))
        assertTrue(AppSizeUtils.isUpdata("1.0.9", "1.0.10"))
        assertTrue(AppSizeUtils.isUpdata("1.0", "1.0.1"))
        assertFalse(AppSizeUtils.isUpdata("1.0.0", "1.0.0"))
        // Parts missing from the shorter version count as zero, so 1.0 equals 1.0.0.
        assertFalse(AppSizeUtils.isUpdata("1.0.0", "1.0"))
        assertFalse(AppSizeUtils.isUpdata("1.0.10", "1.0.9"))
        assertFalse(AppSizeUtils.isUpdata("2.0.0", "1.10.0"))
    }
}
