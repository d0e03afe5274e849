package util.gui.begin;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import util.gui.look.BaseColors;
import util.gui.look.Icons;
import util.other.BaseDAO;
import util.other.interfaces.Persister;

/**
 * Classe de Splash, onde é inicializado o cache. Mostrado antes da primeira gui inicial.
 * 
 *
 */
public class Splash extends JFrame {
	
	 /**
     * Painel dos labels. 
     */
    private final JPanel panelLabels;

    /**
     * Constrói o splash.
     */
    public Splash(String name, String year, Class<? extends JFrame> classBegin, Class<? extends Persister>... classPersisters) {
	// Adiciono tamanho e aparência
	setSize(260, 220);
	// Centering uses the current size, so it has to come after setSize.
	setLocationRelativeTo(null);
	getContentPane().setBackground(BaseColors.colorBackgroundColumn);
	// Decoration can only change while the frame is not displayable, so this must stay before
	// setVisible(true).
	setUndecorated(true);

	// Crio layout
	setLayout(new BorderLayout());

	// Crio labels
	panelLabels = new JPanel();
	panelLabels.setLayout(new BoxLayout(panelLabels, BoxLayout.Y_AXIS));
	panelLabels.setBackground(BaseColors.colorBackgroundColumn);

	// The text is the fixed prefix followed by year exactly as passed.
	JLabel labelRights = new JLabel(new StringBuilder("Direitos Reservados © - THE/").append(year).toString());
	labelRights.setForeground(Color.WHITE);
	labelRights.setHorizontalAlignment(JLabel.CENTER);

	JLabel labelName = new JLabel(name);
	labelName.setForeground(Color.WHITE);
	labelName.setHorizontalAlignment(JLabel.CENTER);

	// Adiciono labels
	panelLabels.add(labelRights);
	panelLabels.add(labelName);

	// Adiciono label de logo do centro e painel de labels
	add(new JLabel(new Icons().getLogoIcon()), BorderLayout.CENTER);
	add(panelLabels, BorderLayout.SOUTH);

	// Mostro a tela.
	setVisible(true);
	
    // Carrego o cache das classes persistentes.
    BaseDAO.cache(classPersisters);

	// Escondo a tela após terminar de carregar.
	setVisible(false);
	
	// Começo a GUI inicial.
	try {
	    // The splash shows only while the cache call above blocks this thread. classBegin needs an
	    // accessible no-argument constructor. If creating it fails, the trace is printed and the
	    // splash is still disposed.
	    classBegin.newInstance();
	} catch (InstantiationException e) {
	   e.printStackTrace();
	} catch (IllegalAccessException e) {
		e.printStackTrace();
	}

	// Destruo Splash.
	dispose();

    }

}
