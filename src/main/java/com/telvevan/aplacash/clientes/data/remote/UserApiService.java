/*
 * Declares the user-account endpoints as Retrofit POST calls, each returning a Single and each
 * posting one request object as the body, except the avatar upload, which sends a multipart form.
 * Two pairs share a body type: UpdateEmailPhoneBody serves email and phone, and DeviceTokenBody
 * serves token register and unregister, so the chosen path alone decides the action. UserRemote
 * wraps every method here with its schedulers.
 */
package com.telvevan.aplacash.clientes.data.remote;

import com.telvevan.aplacash.clientes.data.model.Person;
import com.telvevan.aplacash.clientes.data.remote.request.BasicBody;
import com.telvevan.aplacash.clientes.data.remote.request.BasicPersonBody;
import com.telvevan.aplacash.clientes.data.remote.request.BasicUserBody;
import com.telvevan.aplacash.clientes.data.remote.request.BlockAccounBody;
import com.telvevan.aplacash.clientes.data.remote.request.ChangePasswordBody;
import com.telvevan.aplacash.clientes.data.remote.request.DeviceTokenBody;
import com.telvevan.aplacash.clientes.data.remote.request.FindPersonBody;
import com.telvevan.aplacash.clientes.data.remote.request.UpdateEmailPhoneBody;
import com.telvevan.aplacash.clientes.data.remote.request.UpdateNicknameBody;
import com.telvevan.aplacash.clientes.data.remote.response.BalanceResponse;
import com.telvevan.aplacash.clientes.data.remote.response.BasicResponse;
import com.telvevan.aplacash.clientes.data.remote.response.CreateUserResponse;
import com.telvevan.aplacash.clientes.data.remote.response.FindPersonResponse;
import com.telvevan.aplacash.clientes.data.remote.response.PolicyResponse;
import com.telvevan.aplacash.clientes.data.remote.response.TermsResponse;
import com.telvevan.aplacash.clientes.data.remote.response.UploadAvatarResponse;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserApiService {


    @POST("buscar_persona.php")
    Single<FindPersonResponse> findPerson(@Body FindPersonBody body);

    @POST("saldo.php")
    Single<BalanceResponse> getBalance(@Body BasicPersonBody body);

    /**
     * Posts the Person model itself as the body; UserRemote uses this one path for both createUser
     * and createExtension.
     */
    @POST("registrarse.php")
    Single<CreateUserResponse> createUser(@Body Person person);

    /**
     * The terms and privacy policy calls both take an empty BasicBody and differ only by path and
     * response type.
     */
    @POST("terminos_y_condiciones.php")
    Single<TermsResponse> getTermsAndConditions(@Body BasicBody body);

    @POST("politica_privacidad.php")
    Single<PolicyResponse> getPrivacyPolicy(@Body BasicBody body);

    /**
     * Takes a BasicUserBody, not the BasicPersonBody that getBalance uses.
     */
    @POST("aceptar_terminos.php")
    Single<BasicResponse> acceptTermsAndConditions(@Body BasicUserBody body);

    @POST("bloquear_cuenta.php")
    Single<BasicResponse> blockAccount(@Body BlockAccounBody body);

    @POST("contrasena.php")
    Single<BasicResponse> changePassword(@Body ChangePasswordBody body);

    @POST("insert_device_token.php")
    Single<BasicResponse> registerDeviceToken(@Body DeviceTokenBody body);

    @POST("delete_device_token.php")
    Single<BasicResponse> unregisterDeviceToken(@Body DeviceTokenBody body);

    @POST("cambiar_email.php")
    Single<BasicResponse> updateEmail(@Body UpdateEmailPhoneBody body);

    @POST("cambiar_telefono.php")
    Single<BasicResponse> updatePhone(@Body UpdateEmailPhoneBody body);

    @POST("cambiar_apodo.php")
    Single<BasicResponse> updateNickname(@Body UpdateNicknameBody body);

    @Multipart
    @POST("imagen_usuario.php")
    Single<UploadAvatarResponse> uploadAvatar(@Part("id_usuario_perfil") RequestBody userIdBody,
                                              @Part("eliminar_foto") RequestBody deleteBody,
                                              @Part MultipartBody.Part filePart);

}
