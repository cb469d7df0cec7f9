/*
 * Declares the money-transfer operations as RxJava Singles, each delivering one response or one
 * error. No method takes a user, because the implementation supplies it from the local session.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.remote.request.GetCommissionBody;
import com.telvevan.aplacash.clientes.data.remote.request.SendMoneyBody;
import com.telvevan.aplacash.clientes.data.remote.request.ValidateSendMoneyBody;
import com.telvevan.aplacash.clientes.data.remote.response.AvailableSearchMethodsResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.CommissionResponse;
import com.telvevan.aplacash.clientes.data.remote.response.ValidateSendMoneyResponse;

import io.reactivex.Single;

import java.util.List;

public interface MoneySource {

    Single<AvailableSearchMethodsResponse> getAvailableSendMoneySearchMethods();

    Single<List<Person>> getFavoritePeople();

    /**
     * Callers fill only the transfer details; the implementation writes the user id into the body
     * before sending.
     */
    Single<ValidateSendMoneyResponse> validateSendMoney(ValidateSendMoneyBody body);

    Single<BasicResponse> requestSendMoney(SendMoneyBody body);

    /**
     * Shares the SendMoneyBody type with requestSendMoney, so one body shape serves both transfers
     * and store payments.
     */
    Single<BasicResponse> requestPayStore(SendMoneyBody body);

    /**
     * Identified only by the favorite entry's id; the owning user comes from the session.
     */
    Single<BasicResponse> deleteFavoritePerson(Integer favoritePersonId);

    Single<CommissionResponse> getCommission(GetCommissionBody body);
}
