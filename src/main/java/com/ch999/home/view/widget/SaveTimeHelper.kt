/*
 * Records when the user last confirmed a switch and reports whether more than two hours have
 * passed, storing the millisecond time as a string under AddressSwitchPopup.SAVE_TWO_HOUR.
 */
package com.ch999.home.view.widget

import com.blankj.utilcode.util.a1
import com.gardevex.mylib.Tools.StringUtils

object SaveTimeHelper {

    fun saveCurrentTime(){
        a1.i().B(AddressSwitchPopup.SAVE_TWO_HOUR,System.currentTimeMillis().toString())
    }
    
    fun isExpired():Boolean{
        val s = a1.i().r(AddressSwitchPopup.SAVE_TWO_HOUR, "")
        if(StringUtils.isEmpty(s)){
            return true
        }
        return try {
            // 2 * 60 * 60 * 1000 = 7,200,000 ms; a value that fails to parse counts as not
            // expired.
            System.currentTimeMillis() - s.toLong() > 2 * 60 * 60 * 1000
        }catch (e:Exception){
            false
        }
    }
    
    fun clear(){
        a1.i().B(AddressSwitchPopup.SAVE_TWO_HOUR,"")
    }
    
}
