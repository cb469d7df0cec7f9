package com.telvevan.aplacash.clientes.data.remote.response;

import com.telvevan.aplacash.clientes.data.model.Coupon;
import com.telvevan.aplacash.commons.data.remote.response.BaseResponse;

/**
 * Envelope of a generated coupon: "estado", "mensaje" and the coupon under "data".
 */
public class CouponResponse extends BaseResponse<Coupon> {
}
