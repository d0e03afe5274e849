/*
 * Status bar with a small clock: a right-aligned strip holding an hour label and a date label with
 * the hour22 and date22 icons, separated by a bar. The constructor starts a timer that refreshes
 * the text of both labels twice a second.
 */
package util.gui.other;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import util.gui.labels.BaseLabel;
import util.gui.look.BaseColors;
import util.gui.look.Icons;

public class BaseGUIBottom extends JPanel {
	
	private final Icons icons = new Icons();
	private final JPanel panel;
	private final BaseLabel labelDate;
	private final BaseLabel labelHour;
	
	private TimerTask task;
	private Timer timer;
	
	public BaseGUIBottom() {
		this.setBorder(new BevelBorder(BevelBorder.LOWERED));
		this.setLayout(new BorderLayout());
		this.setBackground(BaseColors.colorBackground);
		
		panel = new JPanel();
		panel.setBackground(BaseColors.colorBackground);
		
		labelHour = new BaseLabel(icons.getHour22());
		labelDate = new BaseLabel(icons.getDate22());
		
		panel.add(labelHour);
		panel.add(new BaseLabel("|", 20));
		panel.add(labelDate);
		
		this.add(panel, BorderLayout.EAST);
		
		run();
	}
	
	private void run() {
		// Each formatter is used only by the timer's single background thread, so sharing them
		// across ticks needs no locking.
		SimpleDateFormat formatDate = new SimpleDateFormat("EE dd/MM/yyyy");
		SimpleDateFormat formatHour = new SimpleDateFormat("HH:mm:ss");

		task = new TimerTask() {
			@Override
			public void run() {
				String formatedDate = formatDate.format(new Date());
				String formatedHour = formatHour.format(new Date());
				
				// The labels are changed on the event thread, which paints them.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						labelDate.setText(formatedDate);
						labelHour.setText(formatedHour);
					}
				});
			}
		};
		
		// A daemon thread, so the clock never keeps the program from ending.
		timer = new Timer(true);
		// The zero delay fills the labels at once. The 500 ms period keeps the seconds shown no
		// more than about half a second behind the system clock.
		timer.schedule(task, 0, 500);
	}
}
