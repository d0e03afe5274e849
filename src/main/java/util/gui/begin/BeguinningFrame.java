package util.gui.begin;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import util.gui.look.Icons;
import util.gui.other.BaseGUIBottom;
import util.gui.other.BaseGUIColumn;
import util.gui.other.BaseGUINothing;
import util.gui.other.BaseMenu;
import util.gui.other.CreditsGUI;
import util.other.BaseDAO;
import util.other.interfaces.Persister;

/**
 * Classe base do sistema. Sendo seu JFrame inicial.
 *
 */
public class BeguinningFrame extends JFrame implements WindowListener {

    /**
     * Barra de menu.
     */
    private final JMenuBar menuBar;

    /**
     * Menu Arquivo.
     */
    private final BaseMenu menuArchive;
    private final JMenuItem itemArchiveCredits;
    private final JMenuItem itemArchiveExit;

    /**
     * Menu de cadastros.
     */
    private final BaseMenu menuCreate;

    /**
     * Menu de buscas.
     */
    private final BaseMenu menuFind;
   
    /**
     * Icones utilizados por esta GUI. 
     */
    private final Icons icons = new Icons();
    
    /**
     * Paineis laterais as GUIs. 
     */
    private JPanel panelRight;
    private JPanel panelLeft;

    /**
     * Coluna de branding, quando houver. Um painel esquerdo ocupa o seu lugar até ser removido.
     */
    private JPanel panelColumn;
    
    /**
     * Variaveis dos creditos.
     */
    private String name = "";
    /**
     * These start empty so the credits panel gets empty text, not null, when setCredits is never
     * called.
     */
    private String email = "";
    private String phone = "";
    
    /**
     * Painel central que varia de acordo com as opções do menu. 
     */
    private JPanel panelChanger;
    
    /**
     * Mapa de classes que tem ligação de um para um.
     */
    private final HashMap<Class<? extends Persister>, Class<? extends Persister>> map = new HashMap<>();

    /**
     * Constrói a GUI inicial. Com menus em cima(Arquivo, Cadastros e pesquisar)
     * e painéis centrais e laterais ou superior e inferior. Utiliza
     * o layout Border layout.
     * 
     * @param column
     *            Se o branding aparecerá na lateral esquerda ou
     *            inferior.
     * @param hasMenu
     *            Se o a GUI terá uma barra de menus na parte de cima.
     */
    public BeguinningFrame(boolean column, boolean hasMenu) {
	// BorderLayout holds one component per region. Adding to a region that is already filled takes
	// over that region's slot.
	setLayout(new BorderLayout());

	// Crio menu barra e menus.
	menuBar = new JMenuBar();
	menuArchive = new BaseMenu("Arquivo", icons.getArchive());
	itemArchiveCredits = new JMenuItem("Créditos", icons.getCredits());
	itemArchiveExit = new JMenuItem("Sair", icons.getExit());
	
	// Adiciono items ao menu arquivo.
	menuArchive.add(itemArchiveCredits);
	menuArchive.add(itemArchiveExit);
	
	menuCreate = new BaseMenu("Cadastros", icons.getSave());
	menuFind = new BaseMenu("Pesquisar", icons.getFind());
	
	// Adiciono menus à barra de menus.
	menuBar.add(menuArchive);
	menuBar.add(menuCreate);
	menuBar.add(menuFind);
	
	// Crio painel para trocar de Gui.
	panelChanger = new BaseGUINothing(this, "");

	// Se houver menu
	if (hasMenu) {
	    // The bar and menus are built even when hasMenu is false, so the menu getters still return
	    // menus, which are just not shown.
	    setJMenuBar(menuBar);
	}

	// Se for coluna
	if (column) {
	    // When column is true the branding takes WEST, the same region addPanelLeft uses.
	    panelColumn = new BaseGUIColumn();
	    add(panelColumn, BorderLayout.WEST);
	} else {
	    add(new BaseGUIBottom(), BorderLayout.SOUTH);
	}

	add(panelChanger, BorderLayout.CENTER);

	// Criando as ações e o tooltip
	actions();
	// This must run after the menus and items exist, because it sets tooltips on all of them.
	toolTips();

	// Ouvinte para saber quando fechar.
	addWindowListener(this);

	// The frame opens at 760x710 and cannot be shrunk below that size.
	setSize(760, 710);
	setMinimumSize(getSize());
	// JFrame passes the closing event to its listeners before the default close operation, so
	// windowClosing runs its cleanup before the exit.
	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	setLocationRelativeTo(null);
	setVisible(true);
    }

    /**
     * Cria ações para o click do menu.
     */
    private void actions() {

	// Creditos
	itemArchiveCredits.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		// Mudo painel central pro GUI referente aos créditos.
		change(new CreditsGUI(BeguinningFrame.this, name, email, phone));
	    }
	});

	// Sair
	itemArchiveExit.addActionListener(new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {

		// Popup de confirmação
		String[] ops = { "Sim", "Não" };

		// The last argument preselects index 1 ("Não"). Only the first option ("Sim") returns
		// YES_OPTION. Closing the dialog returns CLOSED_OPTION and keeps the program running.
		int resposta = JOptionPane.showOptionDialog(BeguinningFrame.this, "Deseja realmente sair?", "Sair",
			JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, icons.getExitBig(), ops,
			1);

		if (resposta == JOptionPane.YES_OPTION) {
		    // System.exit does not fire windowClosing, so this path has to run the one-to-one
		    // cleanup itself first.
		    BaseDAO.removeAloneClass(map);
		    System.exit(0);
		}

	    }
	});

    }

    /**
     * Trocar o painel central.
     */
    public void change(JPanel panel) {

	// Removo os painéis laterais
	removeAllSides();
	
	// Removo o último painel central e adiciono
	// o novo painel direcionado.
	remove(panelChanger);
	// The side panels were already removed above, so only the new center panel and the branding
	// stay.
	panelChanger = panel;
	add(panelChanger, BorderLayout.CENTER);

	// Components are added and removed on a frame that is already visible, so the layout has to be
	// recomputed for the change to show.
	invalidate();
	validate();
    }

    /**
     * Adiciona um painel na lateral direita. 
     */
    public void addPanelRight(JPanel panel) {

	// Only one right panel is kept. Later calls are ignored until removePanel or change clears the
	// slot.
	if (panelRight == null) {
	    add(panel, BorderLayout.EAST);
	    panelRight = panel;

	    invalidate();
	    validate();
	}
    }

    /**
     * Adiciona um painel na lateral esquerda. 
     */
    public void addPanelLeft(JPanel panel) {

	// Only one left panel is kept. Later calls are ignored until removePanel or change clears the
	// slot.
	if (panelLeft == null) {
	    if (panelColumn != null) {
		remove(panelColumn);
	    }
	    add(panel, BorderLayout.WEST);
	    panelLeft = panel;

	    invalidate();
	    validate();
	}
    }

    /**
     * Remove um panel especifico.
     */
    public void removePanel(JPanel panel) {
	// Any child can be removed here. The side references are cleared only when they hold this same
	// panel, so the add methods accept a new one.
	remove(panel);

	if (panelLeft != null && panelLeft.equals(panel)) {
	    panelLeft = null;
	    if (panelColumn != null) {
		add(panelColumn, BorderLayout.WEST);
	    }
	}

	if (panelRight != null && panelRight.equals(panel)) {
	    panelRight = null;
	}

	invalidate();
	validate();
    }

    /**
     * Remove todos os panéis somente laterais.
     */
    private void removeAllSides() {
	if (panelLeft != null) {
	    remove(panelLeft);
	    if (panelColumn != null) {
		add(panelColumn, BorderLayout.WEST);
	    }
	}

	if (panelRight != null) {
	    remove(panelRight);
	}

	// Both slots are always cleared, even when they were already empty.
	panelLeft = null;
	panelRight = null;

	invalidate();
	validate();
    }

    /**
     * Texto de ajuda.
     */
    private void toolTips() {
	menuArchive.setToolTipText("Itens de arquivo");
	menuCreate.setToolTipText("Cadastro de itens");
	menuFind.setToolTipText("Pesquisa de itens");

	itemArchiveCredits.setToolTipText("Créditos de criação");
	itemArchiveExit.setToolTipText("Sair do programa");
    }

    /**
     * Retorna menu.
     */
    public JMenuBar getMenu() {
	return menuBar;
    }

    /**
     * Getters de menus.
     */
    public BaseMenu getMenuArchive() {
	return menuArchive;
    }

    public BaseMenu getMenuCreate() {
	return menuCreate;
    }

    public BaseMenu getMenuFind() {
	return menuFind;
    }

    /**
     * Adiciona dados no encabeçado dos créditos.
     * @param name Nome do editor.
     * @param email Email do editor.
     * @param phone Telefone do editor.
     */
    public void setCredits(String name, String email, String phone) {
	// Values are stored as given, null included, and read the next time the credits item is
	// clicked.
	this.name = name;
	this.email = email;
	this.phone = phone;
    }

    /**
     * Adiciona uma classe que tem conexão um para um ao mapa, para poder
     * excluir automaticamente quando o sistema fechar.
     * @param classOwner Classe proprietária do relacionamento.
     * @param classTarget Classe alvo do relacionamento.
     */
    public void addAloneClasses(Class<? extends Persister> classOwner, Class<? extends Persister> classTarget) {
	// A second registration for the same owner class replaces its earlier target. Each owner keeps
	// only one target.
	map.put(classOwner, classTarget);
    }

    @Override
    public void windowActivated(WindowEvent e) {
    }

    @Override
    public void windowClosed(WindowEvent e) {
    }

    /**
     * Removo relacionamentos de um para um do banco antes de fechar a janela.
     */
    @Override
    public void windowClosing(WindowEvent e) {
	BaseDAO.removeAloneClass(map);
    }

    @Override
    public void windowDeactivated(WindowEvent e) {

    }

    @Override
    public void windowDeiconified(WindowEvent e) {

    }

    @Override
    public void windowIconified(WindowEvent e) {

    }

    @Override
    public void windowOpened(WindowEvent e) {

    }
}
