/*
 * Builds security test data. creaKeystore writes a PKCS12 store with a fresh user key and a
 * self-signed certificate. firma wraps text in a CMS signed message from a test issuer, and
 * imbusta encrypts that message for the user certificate. creaRicevuta chains firma and imbusta
 * behind a plain header, so a file made for the certificate returned by creaKeystore can be opened
 * with that keystore.
 */
package talvalix.V9TJS000.sicurezza;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * Dati di prova per i test: ambiente di sicurezza UTENTE.KS, ricevute firmate da un ente di
 * prova e imbustate per l'utente.
 */
public class FirmaDiProva {

	/**
	 * The issuer key pair and certificate are created on the first firma call and reused for every
	 * later signature in the same JVM.
	 */
	private static KeyPair chiaviEnte;
	private static X509Certificate certEnte;

	/** Crea il keystore PKCS12 con chiave e certificato dell'utente; restituisce il certificato. */
	public static X509Certificate creaKeystore(File ks, String pwd) throws Exception {
		KeyPair kp = nuoveChiavi();
		X509Certificate cert = certificato("CN=UTENTE DI PROVA", kp);
		java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
		// Loading with a null stream initializes an empty store, which setKeyEntry needs.
		store.load(null, null);
		// The key entry sits under alias "utente" and is protected by the same password as the
		// store.
		store.setKeyEntry("utente", kp.getPrivate(), pwd.toCharArray(), new Certificate[] { cert });
		try (OutputStream out = new FileOutputStream(ks)) {
			store.store(out, pwd.toCharArray());
		}
		return cert;
	}

	/** Firma il testo (contenuto incluso) con il certificato dell'ente; restituisce il p7m DER. */
	public static byte[] firma(byte[] testo) throws Exception {
		if (chiaviEnte == null) {
			chiaviEnte = nuoveChiavi();
			certEnte = certificato("CN=ENTE DI PROVA", chiaviEnte);
		}
		CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
		gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(chiaviEnte.getPrivate()), certEnte));
		// The issuer certificate is embedded so that the signature can be checked from the p7m
		// alone.
		gen.addCertificates(new JcaCertStore(java.util.Collections.singletonList(certEnte)));
		// The true flag encapsulates the text inside the signed data.
		return gen.generate(new CMSProcessableByteArray(testo), true).getEncoded();
	}

	/** Imbusta il p7m per il certificato dell'utente (AES-128). */
	public static byte[] imbusta(byte[] p7m, X509Certificate utente) throws Exception {
		CMSEnvelopedDataGenerator gen = new CMSEnvelopedDataGenerator();
		// Key transport to the user's RSA public key: only the matching private key from the
		// keystore can recover the AES key.
		gen.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(utente));
		return gen.generate(new CMSProcessableByteArray(p7m),
				new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES128_CBC).build()).getEncoded();
	}

	/** Scrive un file di ricevute ricevuto: testata di 10 caratteri (es. "00000RICE3") e busta. */
	public static void creaRicevuta(File out, String testata, byte[] testo, X509Certificate utente) throws Exception {
		try (OutputStream os = new FileOutputStream(out)) {
			// The header bytes go first, unencrypted, followed by the DER envelope.
			os.write(testata.getBytes("ISO-8859-1"));
			os.write(imbusta(firma(testo), utente));
		}
	}

	private static KeyPair nuoveChiavi() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		return g.generateKeyPair();
	}

	private static X509Certificate certificato(String nome, KeyPair kp) throws Exception {
		X500Principal dn = new X500Principal(nome);
		PrivateKey pk = kp.getPrivate();
		// Validity starts one day back, so the certificate is already valid when it is created,
		// and it lasts 3650 days.
		Date da = new Date(System.currentTimeMillis() - 86400000L);
		Date a = new Date(System.currentTimeMillis() + 3650L * 86400000L);
		// Self-signed: subject and issuer are the same name, and the serial comes from
		// System.nanoTime.
		return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(dn,
				BigInteger.valueOf(System.nanoTime()), da, a, dn, kp.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(pk)));
	}
}
