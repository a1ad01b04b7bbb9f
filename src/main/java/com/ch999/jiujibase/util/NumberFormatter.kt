/*
 * Formats numeric strings by dropping trailing zeros and grouping; text that fails the two v0_2.k
 * pattern checks is returned unchanged, with null becoming an empty string.
 */
package com.ch999.jiujibase.util

import com.blankj.utilcode.util.v0_2
import java.text.DecimalFormat

object NumberFormatter {// 辅助方法：安全转换字符串为 Double
    /**
     * Unparseable text such as "abc" or "" yields 0.0 instead of throwing.
     */
    fun toDoubleOrZero(str: String): Double = str.toDoubleOrNull() ?: 0.0

    /**
     * 格式化数字字符串
     *
     * @param value 待格式化的值
     * @return 返回处理后的数权值
     */
    fun formatNumber(
        value: String?,
    ): String {
        // Both pattern checks must pass before any formatting happens.
        if (v0_2.k("^(-?[1-9]\\d*)|0$", value)
            && v0_2.k("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$", value)
        ) {
            var result = ""
            if (value != null) {
                try {
                    // The pattern has no grouping separator and keeps up to 11 fraction digits, so
                    // "1.50" becomes "1.5" and "0.0" becomes "0".
                    result = DecimalFormat("###################.###########")
                        .format(toDoubleOrZero(value))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return result
        } else {
            // Null input becomes "" here.
            return value ?: ""
        }
    }
}
