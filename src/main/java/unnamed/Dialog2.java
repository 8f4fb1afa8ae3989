package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Dialog2 extends BaseScreen
{

	private static Dialog2 instance;

	static
	{
		InitTracker.onClassInit(96);
		cinitclone();
	}

	public static Dialog2 getInstance()
	{
		if (instance == null)
		{
			instance = new Dialog2();
		}
		return instance;
	}

	private int targetScroll;
	private int scrollPos;
	private int scrollVel;
	private int scrollAccel;
	private int maxScroll = 10000;
	String[] lines = null;
	private int[] lineStyles;
	private short marginX = 20;
	private short marginY = 20;
	private short width;
	private short height;

	public Dialog2()
	{
		// Initialize dialog dimensions based on screen size
		width = (short) (GameCanvas.screenWidth - (marginX << 1));
		height = (short) (GameCanvas.screenHeight - (marginY << 1) - BaseScreen.statusBarHeight);

		// Right soft-key item
		this.rightItem = new MenuItem(Labels.decryptString(""), new ResetSelectionAction(this));

		// Request content from server
		PacketSender.getInstance().sendZeroByte(0);
		GameCanvas.refreshScreen();
	}

	// Parse text into wrapped lines with style markers
	public final void setText(String text)
	{
		int style = 0;
		// Wrap text to fit dialog width
		lines = Fonts.fonts[0].wrapText(text, width - 14);
		lineStyles = new int[lines.length];

		for (int i = 0; i < lines.length; i++)
		{
			// Detect and strip style prefixes from lines
			if (lines[i].startsWith(Messages.t("")))
			{
				lines[i] = lines[i].substring(3);
				style = 0;
			}
			else if (lines[i].startsWith(Messages.t("")))
			{
				lines[i] = lines[i].substring(3);
				style = 1;
			}
			lineStyles[i] = style;
		}
		// Calculate maximum scroll distance based on content height
		maxScroll = lines.length * 13 - (height - 35);
		GameCanvas.requestRepaint();
	}

	public final boolean handleKey(int keyCode)
	{
		return super.handleKey(keyCode);
	}

	// Render dialog with scrolled text
	public final void paint(Graphics g)
	{
		// Draw game screen background for context
		GameCanvas.gameScreen.paint(g);
		g.translate(marginX, marginY);
		// Draw dialog panel background
		GameResources.drawPanel(g, 0, 0, width, height);

		// Render title centered at top
		Fonts.fonts[0].drawText(g, Strings.decrypt(""), width / 2, 6, 2);

		// Translate for content area and clip to content bounds
		g.translate(0, 30);
		g.setClip(0, -2, width - 4, height - 32);

		// Apply scroll offset to content
		g.translate(0, -scrollPos);

		// Render visible text lines
		if (lines != null)
		{
			// Calculate which lines are visible based on scroll position
			int firstVisibleLine = scrollPos / 13;
			int lastVisibleLine = firstVisibleLine + (height - 35) / 13 + 2;

			if (lastVisibleLine > lines.length)
			{
				lastVisibleLine = lines.length;
			}

			// Draw only visible lines to optimize performance
			for (int line = firstVisibleLine; line < lastVisibleLine; line++)
			{
				// Select font based on line style
				Fonts font = (lineStyles[line] == 0) ? Fonts.fonts[0] : Fonts.fonts[0];
				font.drawText(g, lines[line], 7, line * 13, 0);
			}
		}

		super.paint(g);
	}

	public final void show()
	{
		super.show();
	}

	// Handle smooth scrolling with momentum effect
	public final void onEnter()
	{
		boolean scrolled = false;

		if (scrollPos != this.targetScroll)
		{
			// Calculate scroll acceleration based on distance to target
			this.scrollAccel = (this.targetScroll - this.scrollPos) << 2;
			this.scrollVel += this.scrollAccel;
			this.scrollPos += this.scrollVel >> 4;
			this.scrollVel &= 0xf;
		}

		// Scroll down one line (13 pixels)
		if (GameCanvas.keysHeld[8])
		{
			targetScroll += 13;
			scrolled = true;
		}
		// Scroll up one line (13 pixels)
		if (GameCanvas.keysHeld[2])
		{
			targetScroll -= 13;
			scrolled = true;
		}
		// Clamp target scroll position to valid range
		if (scrolled)
		{
			if (targetScroll > maxScroll)
			{
				targetScroll = maxScroll;
			}

			if (targetScroll < 0)
			{
				targetScroll = 0;
			}
		}
		super.onEnter();
	}

	static void clearInstance(Dialog2 dialog)
	{
		instance = null;
	}

	public static void cinitclone()
	{
	}

	public static void clears()
	{
		instance = null;
	}
}
