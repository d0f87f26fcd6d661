package talvalix.V9TJU000.utility;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Vector;

/**
 * Crea un oggetto di una classe caricata con LocalClassLoader e ne invoca un metodo.
 * Costruttore e metodo sono scelti per nome, numero di argomenti e tipo degli argomenti
 * (un argomento null va bene per ogni parametro non primitivo). Il metodo e' cercato solo in
 * invokeMethod, quindi createInstance da solo serve a verificare che la classe esista.
 * Gli errori (classe mancante, metodo inesistente, eccezioni del metodo) passano al chiamante.
 */
public class ClassRunner {

	private LocalClassLoader loader;
	private String nomeClasse;
	private String nomeMetodo;
	private Vector argCostruttore = new Vector();
	private Vector argMetodo = new Vector();
	private Object istanza = null;

	public ClassRunner(LocalClassLoader loader, String nomeClasse, String nomeMetodo) {
		this.loader = loader;
		this.nomeClasse = nomeClasse;
		this.nomeMetodo = nomeMetodo;
	}

	public void setNumArgConstructor(int n) {
		argCostruttore = new Vector(n);
	}

	public void addArgConstructor(Object arg) {
		argCostruttore.addElement(arg);
	}

	public void setNumberOfArguments(int n) {
		argMetodo = new Vector(n);
	}

	public void addArgument(Object arg) {
		argMetodo.addElement(arg);
	}

	/**
	 * Istanzia la classe con gli argomenti del costruttore aggiunti e restituisce l'oggetto.
	 */
	public Object createInstance() throws Exception {
		Class c = Class.forName(nomeClasse, true, loader);
		Object[] args = argCostruttore.toArray();
		Constructor[] cc = c.getConstructors();
		for (int i = 0; i < cc.length; i++) {
			if (compatibili(cc[i].getParameterTypes(), args)) {
				try {
					istanza = cc[i].newInstance(args);
				} catch (InvocationTargetException e) {
					throw causa(e);
				}
				return istanza;
			}
		}
		throw new NoSuchMethodException(nomeClasse + ": costruttore con " + args.length + " argomenti non trovato");
	}

	/**
	 * Invoca il metodo con gli argomenti aggiunti; crea l'oggetto se non e' stato ancora creato
	 * e il metodo non e' statico. I risultati primitivi tornano come oggetti (Integer, Boolean...).
	 */
	public Object invokeMethod() throws Exception {
		Class c = istanza != null ? istanza.getClass() : Class.forName(nomeClasse, true, loader);
		Object[] args = argMetodo.toArray();
		Method[] mm = c.getMethods();
		for (int i = 0; i < mm.length; i++) {
			if (mm[i].getName().equals(nomeMetodo) && compatibili(mm[i].getParameterTypes(), args)) {
				if (istanza == null && !Modifier.isStatic(mm[i].getModifiers())) {
					createInstance();
				}
				try {
					return mm[i].invoke(istanza, args);
				} catch (InvocationTargetException e) {
					throw causa(e);
				}
			}
		}
		throw new NoSuchMethodException(nomeClasse + "." + nomeMetodo + " con " + args.length + " argomenti non trovato");
	}

	private static boolean compatibili(Class[] tipi, Object[] args) {
		if (tipi.length != args.length) {
			return false;
		}
		for (int i = 0; i < tipi.length; i++) {
			Class t = tipi[i];
			if (args[i] == null) {
				if (t.isPrimitive()) return false;
				continue;
			}
			if (t.isPrimitive()) {
				t = contenitore(t);
			}
			if (!t.isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class contenitore(Class p) {
		if (p == Integer.TYPE) return Integer.class;
		if (p == Boolean.TYPE) return Boolean.class;
		if (p == Long.TYPE) return Long.class;
		if (p == Double.TYPE) return Double.class;
		if (p == Float.TYPE) return Float.class;
		if (p == Short.TYPE) return Short.class;
		if (p == Byte.TYPE) return Byte.class;
		return Character.class;
	}

	/*
	 * Eccezione lanciata dal codice invocato; gli Error passano cosi' come sono.
	 */
	private static Exception causa(InvocationTargetException e) {
		Throwable t = e.getCause();
		if (t instanceof Error) throw (Error) t;
		if (t instanceof Exception) return (Exception) t;
		return e;
	}
}
