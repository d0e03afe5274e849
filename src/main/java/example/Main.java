package example;

import util.gui.begin.Splash;

/**
 * Início do exemplo: o splash carrega os autores e abre a janela principal.
 */
public class Main {

	public static void main(String[] args) {
		new Splash("Programa de exemplo", "2026", ExampleFrame.class, Author.class);
	}
}
