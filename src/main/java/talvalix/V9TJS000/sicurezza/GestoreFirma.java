package talvalix.V9TJS000.sicurezza;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Iterator;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;

/**
 * Decifratura e verifica delle ricevute firmate (CMS/PKCS#7 in formato DER).
 * La firma e' verificata con il certificato del firmatario contenuto nel file firmato.
 */
public class GestoreFirma {

	private String progPath;

	public GestoreFirma() {
	}

	/**
	 * @param progPath cartella in cui makeVerify lascia il file firmato "tmp.p7m"
	 *                 (senza separatore finale)
	 */
	public GestoreFirma(String progPath) {
		this.progPath = progPath;
	}

	/**
	 * Apre l'ambiente di sicurezza con la password, decifra la busta CMS di inFile con la
	 * chiave privata dell'utente, lascia il file firmato in progPath/tmp.p7m, ne verifica la
	 * firma e scrive il contenuto in outFile.
	 */
	public void makeVerify(String keystore, String password, String inFile, String outFile)
			throws GestoreKeyStoreException, GestoreFirmaException {
		GestoreKeystore gk = new GestoreKeystore(keystore, password);
		CMSEnvelopedData busta;
		try {
			busta = new CMSEnvelopedData(leggi(inFile));
		} catch (CMSException e) {
			throw new GestoreFirmaException(1, "Il file delle ricevute non e' in un formato valido.", e.toString());
		}
		RecipientInformation dest = busta.getRecipientInfos().get(new JceKeyTransRecipientId(gk.getCertificato()));
		if (dest == null) {
			throw new GestoreFirmaException(3, "Il file delle ricevute non e' destinato all'utente dell'ambiente di sicurezza.",
					gk.getCertificato().getSubjectX500Principal().getName());
		}
		byte[] firmato;
		try {
			firmato = dest.getContent(new JceKeyTransEnvelopedRecipient(gk.getChiavePrivata()));
		} catch (CMSException e) {
			throw new GestoreFirmaException(2, "Impossibile decifrare il file delle ricevute.", e.toString());
		}
		scrivi(progPath + File.separator + "tmp.p7m", firmato);
		estrai(firmato, outFile);
	}

	/**
	 * Verifica la firma del file p7m e ne scrive il contenuto in outFile.
	 */
	public void verifica(String p7m, String outFile) throws GestoreFirmaException {
		estrai(leggi(p7m), outFile);
	}

	private void estrai(byte[] p7m, String outFile) throws GestoreFirmaException {
		CMSSignedData firmato;
		try {
			firmato = new CMSSignedData(p7m);
		} catch (CMSException e) {
			throw new GestoreFirmaException(1, "Il file firmato non e' in un formato valido.", e.toString());
		}
		Collection firmatari = firmato.getSignerInfos().getSigners();
		if (firmatari.isEmpty() || firmato.getSignedContent() == null) {
			throw new GestoreFirmaException(1, "Il file firmato non e' in un formato valido.", "firma o contenuto assenti");
		}
		for (Iterator it = firmatari.iterator(); it.hasNext();) {
			SignerInformation firma = (SignerInformation) it.next();
			Collection certificati = firmato.getCertificates().getMatches(firma.getSID());
			boolean valida = false;
			String dettaglio = "certificato del firmatario assente";
			if (!certificati.isEmpty()) {
				try {
					valida = firma.verify(new JcaSimpleSignerInfoVerifierBuilder()
							.build((X509CertificateHolder) certificati.iterator().next()));
					dettaglio = "firma non corrispondente";
				} catch (Exception e) {
					dettaglio = e.toString();
				}
			}
			if (!valida) {
				throw new GestoreFirmaException(4, "La firma del file delle ricevute non e' valida.", dettaglio);
			}
		}
		scrivi(outFile, (byte[]) firmato.getSignedContent().getContent());
	}

	private static byte[] leggi(String nome) throws GestoreFirmaException {
		try {
			return Files.readAllBytes(new File(nome).toPath());
		} catch (IOException e) {
			throw new GestoreFirmaException(5, "Errore nella lettura del file " + nome + ".", e.toString());
		}
	}

	private static void scrivi(String nome, byte[] dati) throws GestoreFirmaException {
		try {
			Files.write(new File(nome).toPath(), dati);
		} catch (IOException e) {
			throw new GestoreFirmaException(5, "Errore nella scrittura del file " + nome + ".", e.toString());
		}
	}
}
