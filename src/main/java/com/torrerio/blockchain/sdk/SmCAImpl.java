/*
 * Adapts an HFCAClient to the SmCA interface. Each method forwards directly to one CA client call,
 * with SmUser instances passed as the acting registrar or revoker. The acting identity is expected
 * to hold an enrollment obtained through enroll, as the test does for admin.
 */
package com.torrerio.blockchain.sdk;

import java.util.Date;

import org.hyperledger.fabric.sdk.Enrollment;
import org.hyperledger.fabric.sdk.User;
import org.hyperledger.fabric_ca.sdk.HFCAClient;
import org.hyperledger.fabric_ca.sdk.RegistrationRequest;
import org.hyperledger.fabric_ca.sdk.exception.*;

public class SmCAImpl implements SmCA {

    private final HFCAClient caClient;

    public SmCAImpl(HFCAClient caClient) {
        this.caClient = caClient;
    }

    @Override
    public String register(SmUser registrar, SmUser user) throws Exception {
        // Only the user's name and affiliation go into the request. The string returned by the CA
        // is the enrollment secret, which the test passes straight to enroll.
        return caClient.register(new RegistrationRequest(user.getName(), user.getAffiliation()), registrar);
    }

    @Override
    public Enrollment enroll(String id, String password) throws EnrollmentException, InvalidArgumentException {
        return caClient.enroll(id, password);
    }

    @Override
    public Enrollment reenroll(SmUser user) throws EnrollmentException, InvalidArgumentException {
        return caClient.reenroll(user);
    }

    @Override
    public String revoke(String revokee, String reason, SmUser revoker) throws InvalidArgumentException, RevocationException {
        // The SDK takes the revoker first, unlike this interface; true requests a fresh CRL, which
        // becomes the return value.
        return caClient.revoke(revoker, revokee, reason, true);
    }

    @Override
    public String revoke(Enrollment revokee, String reason, SmUser revoker) throws InvalidArgumentException, RevocationException {
        return caClient.revoke(revoker, revokee, reason, true);
    }

    @Override
    public String getCRL(User registrar, Date revokedBefore, Date revokedAfter, Date expireBefore, Date expireAfter)
            throws GenerateCRLException, InvalidArgumentException {
        return caClient.generateCRL(registrar, revokedBefore, revokedAfter, expireBefore, expireAfter);
    }
}
