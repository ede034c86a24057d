/*
 * Integration tests of SmCAImpl against a live CA. The constructor enrolls admin, newUser
 * registers a random identity and enrolls it with the returned secret, and revoked parses the CA's
 * CRL to check one enrollment's certificate. The tests cover wrong-password enrollment,
 * re-enrollment and both forms of revoke.
 */
package com.torrerio.blockchain.sdk;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.security.cert.*;
import java.util.Base64;
import java.util.UUID;

import org.hyperledger.fabric.sdk.Enrollment;
import org.hyperledger.fabric.sdk.security.CryptoSuite;
import org.hyperledger.fabric_ca.sdk.HFCAClient;
import org.hyperledger.fabric_ca.sdk.exception.EnrollmentException;
import org.junit.Test;

/**
 * 需要本机7054端口上的fabric-ca-server，管理员admin:adminpw
 */
public class SmCAImplTest {

    private final SmCA ca;
    private final SmUser admin = new SmUser("admin", "org1", "Org1MSP");

    public SmCAImplTest() throws Exception {
        HFCAClient client = HFCAClient.createNewInstance("http://localhost:7054", null);
        client.setCryptoSuite(CryptoSuite.Factory.getCryptoSuite());
        ca = new SmCAImpl(client);
        admin.setEnrollment(ca.enroll("admin", "adminpw"));
    }

    private SmUser newUser() throws Exception {
        SmUser user = new SmUser(UUID.randomUUID().toString(), "org1", "Org1MSP");
        // register returns the generated secret, which is used directly as the enroll password.
        user.setEnrollment(ca.enroll(user.getName(), ca.register(admin, user)));
        return user;
    }

    private boolean revoked(Enrollment enrollment) throws Exception {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        String crl = ca.getCRL(admin, null, null, null, null);
        // The CRL string is base64-decoded before parsing, while the certificate's PEM text is
        // parsed as is.
        return factory.generateCRL(new ByteArrayInputStream(Base64.getDecoder().decode(crl)))
                .isRevoked(factory.generateCertificate(new ByteArrayInputStream(enrollment.getCert().getBytes())));
    }

    @Test
    public void registerEnrollReenroll() throws Exception {
        SmUser user = newUser();
        assertThrows(EnrollmentException.class, () -> ca.enroll(user.getName(), "wrong"));
        Enrollment renewed = ca.reenroll(user);
        // Re-enrollment must issue a certificate different from the one newUser obtained.
        assertNotEquals(user.getEnrollment().getCert(), renewed.getCert());
    }

    @Test
    public void revokeOneOrAll() throws Exception {
        SmUser user = newUser();
        Enrollment first = user.getEnrollment();
        user.setEnrollment(ca.reenroll(user));
        // Revoking by enrollment targets only the first certificate, so the reenrolled one stays
        // unrevoked until the revocation by name two steps later.
        ca.revoke(first, "superseded", admin);
        assertTrue(revoked(first));
        assertFalse(revoked(user.getEnrollment()));
        ca.revoke(user.getName(), "keycompromise", admin);
        assertTrue(revoked(user.getEnrollment()));
    }
}
