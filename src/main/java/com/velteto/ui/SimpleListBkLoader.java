/*
 * Parses the withdraw options at the list's url with a WithdrawParser, then posts a
 * SimpleListBkUpdater to the list's UI thread, which reads the parser field set here.
 */
package com.velteto.ui;

class SimpleListBkLoader implements Runnable
{
    final SimpleListBk list;
    WithdrawParser parser;
    
    SimpleListBkLoader(SimpleListBk act)
    {
        list = act;
    }
    
    public void run()
    {
        parser = new WithdrawParser(list.url);
        parser.parse();
        list.runOnUiThread(new SimpleListBkUpdater(this));            
    }
}
