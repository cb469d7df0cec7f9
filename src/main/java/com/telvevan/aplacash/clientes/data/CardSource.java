/*
 * Contract for card data: listing cards or Emisors and years in three variants, creating and
 * deleting a card, and fetching interest installments for an amount, each as an RxJava Single with
 * one result or an error.
 */
package com.telvevan.aplacash.clientes.data;

import com.telvevan.aplacash.clientes.data.model.Card;
import com.telvevan.aplacash.clientes.data.model.InterestInstallment;
import com.telvevan.aplacash.clientes.data.remote.request.CreateCardBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.EmisorsYearsCardsResponse;

import io.reactivex.Single;

import java.util.List;

public interface CardSource {

    Single<EmisorsYearsCardsResponse> getCards();

    Single<EmisorsYearsCardsResponse> getEmisorsAndYears();

    Single<EmisorsYearsCardsResponse> getEmisorsYearsCards();

    /**
     * The body may have user fields filled in by the implementation before it is sent.
     */
    Single<BasicResponse> createCard(CreateCardBody body);

    Single<BasicResponse> deleteCard(Card card);

    Single<List<InterestInstallment>> getInterestInstallments(int amount);
}
