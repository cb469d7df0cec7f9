/*
 * Singleton facade over the card Retrofit service that turns plain ids into request bodies; three
 * of its methods share one endpoint and differ only in which flags they set. It applies no
 * schedulers, so subscribers choose the threads the request runs and reports on.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.InterestInstallment;
import com.telvevan.aplacash.clientes.data.remote.request.CreateCardBody;
import com.telvevan.aplacash.clientes.data.remote.request.DeleteCardBody;
import com.telvevan.aplacash.clientes.data.remote.request.GetEmisorsYearsCardsBody;
import com.telvevan.aplacash.clientes.data.remote.request.GetInterestInstallmentsBody;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.EmisorsYearsCardsResponse;

import io.reactivex.Single;

import java.util.List;

public class CardRemote {

    private static CardRemote instance;

    private CardApiService client;

    private CardRemote() {
        // Same base URL as the other remotes, so all card paths resolve under it.
        client = HttpClientGenerator.createClient(CardApiService.class, "https://www.wallet-service.example/ws/trunk/");
    }

    public static CardRemote getInstance() {
        if (instance == null) {
            instance = new CardRemote();
        }

        return instance;
    }

    public Single<EmisorsYearsCardsResponse> getCards(int userId) {
        GetEmisorsYearsCardsBody body = new GetEmisorsYearsCardsBody(userId);
        // Only the person-cards flag is set, asking for the user's cards without issuers or years.
        body.setPersonCards("si");

        return client.getEmisorsYearsCards(body);
    }

    public Single<EmisorsYearsCardsResponse> getEmisorsAndYears(int userId) {
        GetEmisorsYearsCardsBody body = new GetEmisorsYearsCardsBody(userId);
        // Requests enabled issuers and years, but not the user's cards.
        body.setEnabledEmisors("si");
        body.setYears("si");

        return client.getEmisorsYearsCards(body);
    }

    public Single<EmisorsYearsCardsResponse> getEmisorsAndYearsWithCards(int userId) {
        GetEmisorsYearsCardsBody body = new GetEmisorsYearsCardsBody(userId);
        body.setEnabledEmisors("si");
        body.setYears("si");
        // All three flags are set, so one request returns issuers, years and cards together.
        body.setPersonCards("si");

        return client.getEmisorsYearsCards(body);
    }

    public Single<BasicResponse> createCard(CreateCardBody body) {
        return client.createCard(body);
    }

    /**
     * The three ids go into the body in the order given.
     */
    public Single<BasicResponse> deleteCard(int userId, int cardId, int bankId) {
        return client.deleteCard(new DeleteCardBody(userId, cardId, bankId));
    }

    public Single<List<InterestInstallment>> getInterestInstallments(int userId) {
        return client.getInterestInstallments(new GetInterestInstallmentsBody(userId));
    }
}
