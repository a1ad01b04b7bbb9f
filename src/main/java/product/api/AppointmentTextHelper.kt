/*
 * Picks localized appointment texts for a product detail page. It chooses a string resource by
 * whether the item is a car and, for messages, by the reservation and activity flags, then reads
 * it through StringUtils.getString. The class holds no state, so each result depends only on the
 * arguments.
 */
package product.api

import com.blankj.utilcode.util.StringUtils
import com.ch999.product.R

class AppointmentTextHelper {
    fun getAppointmentText(isCar:Boolean):String{
        return if (isCar){
            StringUtils.getString(R.string.product_detail_appointment_car)
        }else{
            StringUtils.getString(R.string.product_detail_appointment_buy)
        }
    }

    fun getDialogTips(isCar:Boolean):String{
        return if (isCar){
            StringUtils.getString(R.string.product_detial_dialog_car_tips)
        }else{
            StringUtils.getString(R.string.product_detail_appointment_buy2)
        }
    }

    /**
     * isActivity is read only on the car, not-reserved path. For example, isCar=true,
     * isReservation=false, isActivity=true yields product_detail_sms_notification, and with
     * isCar=false the flag has no effect.
     */
    fun getAppointmentMessage(isCar:Boolean,isReservation:Boolean,isActivity:Boolean=false):String{
        return if (isCar){
            if (isReservation){
                StringUtils.getString(R.string.product_detial_appointment_car_booked)
            }else{
                if (isActivity){
                    StringUtils.getString(R.string.product_detail_sms_notification)
                }else{
                    StringUtils.getString(R.string.product_detail_appointment_buy2)
                }
            }
        }else{
            if (isReservation){
                StringUtils.getString(R.string.product_detail_appointment_car)
            }else{
                StringUtils.getString(R.string.product_detail_appointment_buy)
            }
        }
    }
}
