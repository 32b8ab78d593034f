/*
 * Converts the WebView's FIDO parameter objects into HMS FIDO2 privileged request objects. Each
 * create method first checks the required fields with its validation helper and returns null if
 * any is missing. It then maps the web credential descriptors to PUBLIC_KEY descriptors, fills an
 * options builder, and wraps the options with the parsed origin URL. In registration, optional
 * string settings are mapped with fromValue. A null or unrecognised value leaves that option null
 * instead of failing the whole request.
 */
package com.huawei.browser.fido;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hisurf.webview.FidoAuthenticatorSelectionCriteria;
import com.huawei.hisurf.webview.FidoCredentialDescriptor;
import com.huawei.hisurf.webview.FidoCredentialRpEntity;
import com.huawei.hisurf.webview.FidoCredentialUserEntity;
import com.huawei.hisurf.webview.FidoPublicKeyCredentialDescriptor;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hms.support.api.fido.fido2.Algorithm;
import com.huawei.hms.support.api.fido.fido2.Attachment;
import com.huawei.hms.support.api.fido.fido2.AttestationConveyancePreference;
import com.huawei.hms.support.api.fido.fido2.AuthenticatorSelectionCriteria;
import com.huawei.hms.support.api.fido.fido2.PrivilegedFido2AuthenticationRequest;
import com.huawei.hms.support.api.fido.fido2.PrivilegedFido2RegistrationRequest;
import com.huawei.hms.support.api.fido.fido2.PublicKeyCredentialCreationOptions;
import com.huawei.hms.support.api.fido.fido2.PublicKeyCredentialDescriptor;
import com.huawei.hms.support.api.fido.fido2.PublicKeyCredentialParameters;
import com.huawei.hms.support.api.fido.fido2.PublicKeyCredentialRequestOptions;
import com.huawei.hms.support.api.fido.fido2.PublicKeyCredentialRpEntity;
import com.huawei.hms.support.api.fido.fido2.PublicKeyCredentialType;
import com.huawei.hms.support.api.fido.fido2.PublicKeyCredentialUserEntity;
import com.huawei.hms.support.api.fido.fido2.UserVerificationRequirement;

import java.util.ArrayList;
import java.util.List;

class FidoParamCreator {
    private static final String TAG = "FidoParamCreator";

    /**
     * Returns null for invalid input. Otherwise every web descriptor becomes one allow-list entry,
     * in the same order; two descriptors give two entries. An empty descriptor array passes
     * validation and yields an empty allow list.
     */
    @Nullable
    static PrivilegedFido2AuthenticationRequest createAuthenticationRequest(IHiSurfWebViewExtension.FidoAuthenticationParam fidoAuthenticationParam) {
        if (!isValidAuthenticationParam(fidoAuthenticationParam)) {
            Logger.errorLog(TAG, "FidoAuthenticationParam invalid");
            return null;
        }
        List<PublicKeyCredentialDescriptor> fidoDescriptor = new ArrayList<>();
        FidoPublicKeyCredentialDescriptor[] fidoPublicKeyCredentialDescriptors = fidoAuthenticationParam.getFidoPublicKeyCredentialDescriptor();
        for (FidoPublicKeyCredentialDescriptor descriptor : fidoPublicKeyCredentialDescriptors) {
            fidoDescriptor.add(new PublicKeyCredentialDescriptor(PublicKeyCredentialType.PUBLIC_KEY, descriptor.getID()));
        }
        // The origin URL is parsed with Uri.parse and turned back into a string before it goes
        // into the request.
        String originUrl = Uri.parse(fidoAuthenticationParam.getOriginUrl()).toString();
        PublicKeyCredentialRequestOptions publicKeyCredential = new PublicKeyCredentialRequestOptions.Builder()
                .setChallenge(fidoAuthenticationParam.getChallenge())
                .setAllowList(fidoDescriptor)
                .setTimeoutSeconds(fidoAuthenticationParam.getTimeout())
                .setRpId(fidoAuthenticationParam.getRpID())
                .build();
        return new PrivilegedFido2AuthenticationRequest(publicKeyCredential, null, originUrl);
    }

    /**
     * Returns null for invalid input. Otherwise it combines the relying-party and user entities, a
     * fixed algorithm list, an exclude list, optional selection criteria and an optional
     * attestation preference into creation options.
     */
    @Nullable
    static PrivilegedFido2RegistrationRequest createRegistrationRequest(IHiSurfWebViewExtension.FidoRegistrationParam fidoRegistrationParam) {
        if (!isValidRegistrationParam(fidoRegistrationParam)) {
            Logger.errorLog(TAG, "FidoRegistrationParam invalid");
            return null;
        }

        FidoCredentialRpEntity fidoCredentialRpEntity = fidoRegistrationParam.getFidoCredentialRpEntity();
        PublicKeyCredentialRpEntity rpEntity = new PublicKeyCredentialRpEntity(fidoCredentialRpEntity.getRpID(), fidoCredentialRpEntity.getRpName(), fidoCredentialRpEntity.getRpIcon());
        FidoCredentialUserEntity fidoCredentialUserEntity = fidoRegistrationParam.getFidoCredentialUserEntity();
        PublicKeyCredentialUserEntity userEntity = new PublicKeyCredentialUserEntity(fidoCredentialUserEntity.getUserDisplayName(), fidoCredentialUserEntity.getUserID());

        // Nine algorithms are offered, and each becomes a PUBLIC_KEY parameter in this order in
        // the credential parameter list.
        final Algorithm[] SUPPORTED_ALGORITHMS = new Algorithm[]{Algorithm.ES256, Algorithm.ES384, Algorithm.ES512, Algorithm.PS256, Algorithm.PS384, Algorithm.PS512, Algorithm.RS256, Algorithm.RS384, Algorithm.RS512};
        List<PublicKeyCredentialParameters> algorithmList = new ArrayList<>();
        for (Algorithm algorithm : SUPPORTED_ALGORITHMS) {
            algorithmList.add(new PublicKeyCredentialParameters(PublicKeyCredentialType.PUBLIC_KEY, algorithm));
        }

        List<PublicKeyCredentialDescriptor> excludeList = new ArrayList<>();
        FidoCredentialDescriptor[] fidoCredentialDescriptors = fidoRegistrationParam.getFidoCredentialDescriptor();
        // Each web descriptor becomes one exclude-list entry; an empty array gives an empty list.
        for (FidoCredentialDescriptor fidoCredentialDescriptor : fidoCredentialDescriptors) {
            excludeList.add(new PublicKeyCredentialDescriptor(PublicKeyCredentialType.PUBLIC_KEY, fidoCredentialDescriptor.getId()));
        }

        // Stays null when the web parameters carry no selection criteria, and the builder then
        // receives null.
        AuthenticatorSelectionCriteria authenticatorSelection = null;
        FidoAuthenticatorSelectionCriteria fidoAuthenticatorSelectionCriteria = fidoRegistrationParam.getFidoAuthenticatorSelectionCriteria();
        if (fidoAuthenticatorSelectionCriteria != null) {
            String attachmentValue = fidoAuthenticatorSelectionCriteria.getAttachment();
            Attachment attachment = null;
            if (attachmentValue != null) {
                try {
                    // An unrecognised value throws IllegalArgumentException, which is logged here;
                    // attachment stays null and the remaining criteria are still used.
                    attachment = Attachment.fromValue(attachmentValue);
                } catch (IllegalArgumentException e) {
                    Logger.errorLog(TAG, "Attachment.fromValue IllegalArgumentException");
                }
            }
            boolean requireResidentKey = fidoAuthenticatorSelectionCriteria.getRequireResidentKey();
            UserVerificationRequirement userVerificationRequirement = null;
            if (fidoAuthenticatorSelectionCriteria.getRequireUserVerification() != null) {
                try {
                    // As with attachment, an unrecognised value leaves the requirement null
                    // instead of aborting.
                    userVerificationRequirement = UserVerificationRequirement.fromValue(fidoAuthenticatorSelectionCriteria.getRequireUserVerification());
                } catch (IllegalArgumentException e) {
                    Logger.errorLog(TAG, "UserVerificationRequirement.fromValue IllegalArgumentException");
                }
            }
            // Criteria are created whenever the web object is present, even if attachment and user
            // verification both ended up null.
            authenticatorSelection = new AuthenticatorSelectionCriteria(attachment, requireResidentKey, userVerificationRequirement);
        }
        
        // isValidRegistrationParam has already rejected a null preference object; only the string
        // inside it may be null.
        String preference = fidoRegistrationParam.getFidoAttestationConveyancePreference().getPreference();
        AttestationConveyancePreference attestationConveyancePreference = null;
        if (preference != null) {
            try {
                // An unknown preference is logged as a warning and leaves attestation null, so the
                // request is still built.
                attestationConveyancePreference = AttestationConveyancePreference.fromValue(preference);
            } catch (IllegalArgumentException e) {
                Logger.warnLog(TAG, "onMakeCredential AttestationConveyancePreference failed");
            }
        }

        PublicKeyCredentialCreationOptions createOptions = new PublicKeyCredentialCreationOptions.Builder()
                .setRp(rpEntity).setUser(userEntity).setChallenge(fidoRegistrationParam.getChallenge()).setPubKeyCredParams(algorithmList)
                .setExcludeList(excludeList)
                .setAuthenticatorSelection(authenticatorSelection)
                .setAttestation(attestationConveyancePreference)
                .setTimeoutSeconds(fidoRegistrationParam.getTimeout())
                .build();
        // The origin is parsed and turned back into a string in the same way as for
        // authentication.
        String originUrl = Uri.parse(fidoRegistrationParam.getOriginUrl()).toString();
        return new PrivilegedFido2RegistrationRequest(createOptions, null, originUrl);
    }

    /**
     * Requires five non-null fields: descriptors, origin URL, challenge, timeout and relying-party
     * id. Their contents, such as empty arrays, are not checked.
     */
    private static boolean isValidAuthenticationParam(IHiSurfWebViewExtension.FidoAuthenticationParam fidoAuthenticationParam) {
        return fidoAuthenticationParam != null
                && fidoAuthenticationParam.getFidoPublicKeyCredentialDescriptor() != null
                && fidoAuthenticationParam.getOriginUrl() != null
                && fidoAuthenticationParam.getChallenge() != null
                && fidoAuthenticationParam.getTimeout() != null
                && fidoAuthenticationParam.getRpID() != null;
    }

    /**
     * Requires seven non-null fields. Selection criteria may be null because
     * createRegistrationRequest treats them as optional.
     */
    private static boolean isValidRegistrationParam(IHiSurfWebViewExtension.FidoRegistrationParam fidoRegistrationParam) {
        return fidoRegistrationParam != null &&
                fidoRegistrationParam.getFidoCredentialRpEntity() != null &&
                fidoRegistrationParam.getFidoCredentialUserEntity() != null &&
                fidoRegistrationParam.getFidoCredentialDescriptor() != null &&
                fidoRegistrationParam.getFidoAttestationConveyancePreference() != null &&
                fidoRegistrationParam.getChallenge() != null &&
                fidoRegistrationParam.getTimeout() != null &&
                fidoRegistrationParam.getOriginUrl() != null;
    }
}
