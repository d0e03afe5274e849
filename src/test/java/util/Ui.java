package util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import connection.Connection;

/**
 * What a user does in the tests: finds and clicks components and answers dialogs. A test that
 * extends it starts on an empty database and closes the windows it opened.
 */
public abstract class Ui {

	/** Drops every table; the next Connection.begin() makes the schema again. */
	@Before
	public void emptyDatabase() {
		Connection.begin().createNativeQuery("DROP ALL OBJECTS").executeUpdate();
		Connection.commit();
	}

	@After
	public void closeWindows() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}

	/** The n-th component of the type, in the order the tree is laid. */
	public static <T> T find(Container root, Class<T> type, int n) {
		return all(root, type).get(n);
	}

	public static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(root, type, found);
		return found;
	}

	private static <T> void collect(Container root, Class<T> type, List<T> found) {
		for (Component component : root.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				collect((Container) component, type, found);
			}
		}
	}

	public static void click(Container root, String text) {
		for (AbstractButton button : all(root, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				button.doClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	public static Component center(JFrame frame) {
		return region(frame, BorderLayout.CENTER);
	}

	public static Component region(JFrame frame, String region) {
		return ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(region);
	}

	/** The first showing window of the type. */
	public static <T> T window(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}

	/**
	 * Runs the action with System.exit refused, and tells the status it was asked with, or null.
	 */
	public static Integer exitStatus(Runnable action) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {}

			@Override
			public void checkExit(int status) {
				throw new SecurityException(String.valueOf(status));
			}
		});
		try {
			action.run();
			return null;
		} catch (SecurityException e) {
			return Integer.valueOf(e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	/**
	 * Answers, from a thread of its own, the modal dialogs that come one after another: records
	 * each one's title and message ("title|message"; a file chooser gives its suggested file
	 * name), then picks the answer: a String presses that option, a File is chosen in the file
	 * chooser, null presses OK or Cancel.
	 */
	public static class Dialogs extends Thread {
		private final Object[] answers;
		private final List<String> messages = new ArrayList<>();

		public static Dialogs answer(Object... answers) {
			Dialogs dialogs = new Dialogs(answers);
			dialogs.start();
			return dialogs;
		}

		private Dialogs(Object[] answers) {
			this.answers = answers;
		}

		@Override
		public void run() {
			try {
				for (Object answer : answers) {
					JDialog dialog;
					long end = System.currentTimeMillis() + 10000;
					while ((dialog = window(JDialog.class)) == null) {
						if (System.currentTimeMillis() > end) {
							return;
						}
						Thread.sleep(20);
					}
					// A JOptionPane resets its value when the event of its showing comes; let it come first.
					Thread.sleep(200);
					Component content = dialog.getContentPane().getComponent(0);
					SwingUtilities.invokeAndWait(() -> reply(content, answer));
					while (dialog.isShowing()) {
						Thread.sleep(20);
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		private void reply(Component content, Object answer) {
			if (content instanceof JFileChooser) {
				JFileChooser chooser = (JFileChooser) content;
				messages.add(chooser.getSelectedFile().getName());
				if (answer instanceof File) {
					chooser.setSelectedFile((File) answer);
					chooser.approveSelection();
				} else {
					chooser.cancelSelection();
				}
			} else {
				JOptionPane pane = (JOptionPane) content;
				messages.add(((JDialog) SwingUtilities.getWindowAncestor(pane)).getTitle() + "|" + pane.getMessage());
				pane.setValue(answer == null ? Integer.valueOf(JOptionPane.OK_OPTION) : answer);
			}
		}

		/** The messages, once every dialog was answered. */
		public List<String> messages() throws InterruptedException {
			join(20000);
			if (isAlive()) {
				throw new AssertionError("dialogs left unanswered after " + messages);
			}
			return messages;
		}
	}
}
