/*
 * Parses names at the list's url with a NameListParser, then posts a SimpleListUpdater to the
 * list's UI thread to apply them.
 */
package com.velteto.ui;

class SimpleListLoader implements Runnable
{
    final SimpleList list;
    NameListParser parser;
    
    SimpleListLoader(SimpleList act)
    {
        list = act;
    }
    
    public void run()
    {
        parser = new NameListParser(list.url);
        parser.parse();
        list.runOnUiThread(new SimpleListUpdater(this));            
    }
}
